/*
 * Extends Spring's JavaMailSenderImpl with per-sender metadata: the From address and name,
 * switches for enabled, BCC and default-sender status, and the client ids it serves.
 */
package com.fs.service.email.sender;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.springframework.mail.javamail.JavaMailSenderImpl;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmailSender extends JavaMailSenderImpl {
    private String serviceName;
    private String fromEmail;
    private String fromName;
    private boolean enabled;
    private boolean bccEnabled;
    private boolean defaultSender;
    private Set<String> clientIds;
}
