/*
 * Starts Spring Boot, which scans this package and its subpackages for the controller, factory,
 * mapper and security beans.
 */
package com.fs.service.email;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class EmailApplication {

    public static void main(String[] args) {
        SpringApplication.run(EmailApplication.class, args);
    }
}
