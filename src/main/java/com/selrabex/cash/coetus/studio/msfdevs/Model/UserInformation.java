/*
 * Mutable record of one user account: email, name, number, password and a point count. The tests
 * write it as the user's node and read that node back into this type to compare points, name and
 * password.
 */
package com.selrabex.cash.coetus.studio.msfdevs.Model;

public class UserInformation {
    private String email;
    private String name;
    private String number;
    private String password;
    private int points;

    public UserInformation(String email, String name, String number, String password, int points) {
        this.email = email;
        this.name = name;
        this.number = number;
        this.password = password;
        this.points = points;
    }

    /**
     * The no-argument constructor and the setters let a mapper build an empty instance and then
     * fill it from stored fields, as Records.read does with UserInformation.class.
     */
    public UserInformation() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
