package com.fs.service.email.security;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Decrypts the stored SMTP passwords: each is the Base64 text of its AES encryption under the key
 * email.password.key.
 */
@Component
public class PasswordEncoder {

    @Value("${email.password.key}")
    private String key;

    @SneakyThrows
    public String decrypt(String encryptedPassword) {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedPassword)), StandardCharsets.UTF_8);
    }
}
