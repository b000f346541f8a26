package com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The users/{uid} record (premium flag and trial start in epoch milliseconds), also kept as JSON
 * under ACCOUNT with the signed-in email and a salted hash of the password (see hashPass).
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

    /** A salted PBKDF2 hash of pass, as Base64 "salt:hash", so that no password is kept as plain text. */
    public static String hashPass(String pass) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(pbkdf2(pass, salt), Base64.NO_WRAP);
    }

    /** Whether pass is the password that hashPass turned into hash; false for any other stored value. */
    public static boolean checkPass(String pass, String hash) {
        String[] parts = hash == null ? new String[0] : hash.split(":");
        try {
            return parts.length == 2 && MessageDigest.isEqual(
                    pbkdf2(pass, Base64.decode(parts[0], Base64.NO_WRAP)), Base64.decode(parts[1], Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static byte[] pbkdf2(String pass, byte[] salt) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pass.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
