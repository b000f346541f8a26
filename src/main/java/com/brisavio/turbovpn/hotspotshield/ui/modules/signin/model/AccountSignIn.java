package com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model;

/**
 * The users/{uid} record (premium flag and trial start in epoch milliseconds), also kept as JSON
 * under ACCOUNT with the signed-in email and password.
 */
public class AccountSignIn {
    private String email;
    private String pass;
    private boolean premium;
    private long startTime;

    public AccountSignIn() {
    }

    public AccountSignIn(long startTime) {
        this.startTime = startTime;
    }

    public AccountSignIn(String email, String pass) {
        this.email = email;
        this.pass = pass;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
