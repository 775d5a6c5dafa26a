/*
 * Holds a task's image string and URL string, with getters, setters and a no-argument constructor
 * for code that creates the object first and fills it later.
 */
package com.selrabex.cash.coetus.studio.msfdevs;

public class Task_model {
   private String  taskimage;
    private String taskurl;

    public Task_model(String taskimage, String taskurl) {
        this.taskimage = taskimage;
        this.taskurl = taskurl;
    }

    public Task_model() {
    }

    public String getTaskimage() {
        return taskimage;
    }

    public void setTaskimage(String taskimage) {
        this.taskimage = taskimage;
    }

    public String getTaskurl() {
        return taskurl;
    }

    public void setTaskurl(String taskurl) {
        this.taskurl = taskurl;
    }
}
