/*
 * Immutable holder for one payout request: who asks (name, email, number), where to pay
 * (paytmNumber), how much and when (amount and date, both kept as text), and the user's balance
 * and points at that time. Every field is set once in the constructor and read through getters;
 * there are no setters.
 */
package com.selrabex.cash.coetus.studio.msfdevs.Model;

// The user's payout request, stored at users/(1)RequastPayment/<uid>.
public class RequestPayment {
    private String name;
    private String email;
    private String number;
    private String paytmNumber;
    private String amount;
    private String date;
    private int balance;
    private int points;

    /**
     * Six of the eight arguments are Strings, so swapping two of them, such as amount and date,
     * still compiles; callers must keep this order.
     */
    public RequestPayment(String name, String email, String number, String paytmNumber, String amount, String date, int balance, int points) {
        this.name = name;
        this.email = email;
        this.number = number;
        this.paytmNumber = paytmNumber;
        this.amount = amount;
        this.date = date;
        this.balance = balance;
        this.points = points;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getNumber() {
        return number;
    }

    public String getPaytmNumber() {
        return paytmNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public int getBalance() {
        return balance;
    }

    public int getPoints() {
        return points;
    }
}
