/*
 * Builds one EmailSender per email configuration record loaded from the repository, and keeps the
 * repository's sender-service configuration list next to it. Spring runs createMailSender after
 * injecting the password encoder and repository service, and initClients runs it again so both
 * lists are reloaded and replaced. Each sender gets SMTP properties from its record and a password
 * decrypted through the encoder. The getters return the lists from the most recent run.
 */
package com.fs.service.email.config;

import com.fs.service.email.repository.models.SenderServiceConfigModel;
import com.fs.service.email.repository.service.EmailRepositoryService;
import com.fs.service.email.security.PasswordEncoder;
import com.fs.service.email.sender.EmailSender;

import jakarta.annotation.PostConstruct;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

@Configuration
public class EmailClientConfig {

    /**
     * Replaced by a new list on every run of createMailSender; it is empty, not null, when the
     * repository returns no records.
     */
    private List<EmailSender> emailSenders;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Autowired
    private EmailRepositoryService emailRepositoryService;

    /**
     * Stored exactly as the repository returns it, so it may be null.
     */
    private List<SenderServiceConfigModel.SenderServiceConfigInfo> senderServiceConfigInfos;

    public void initClients() {
        this.createMailSender();
    }

    /**
     * Runs once after field injection, so both autowired fields are set before the repository is
     * queried.
     */
    @PostConstruct
    private void createMailSender() {
        senderServiceConfigInfos = emailRepositoryService.getSenderServiceConfigInfo();

        // A null result is turned into an empty list before streaming.
        emailSenders = Optional.ofNullable(emailRepositoryService.getEmailConfigInfo()).orElse(Collections.emptyList())
                .stream().map(emailConfig -> {

                    Properties props = new Properties();
                    props.put("mail.transport.protocol", emailConfig.getProtocol());
                    props.put("mail.smtp.auth", String.valueOf(emailConfig.isAuth()));
                    props.put("mail.smtp.starttls.enable", String.valueOf(emailConfig.isStarttls()));
                    props.put("mail.debug", String.valueOf(emailConfig.isDebug()));
                    // Every sender gets the SSL socket factory, whatever its starttls flag says.
                    props.put("mail.smtp.socketFactory.class",
                            "javax.net.ssl.SSLSocketFactory");

                    EmailSender mailSender = new EmailSender();
                    mailSender.setServiceName(emailConfig.getServiceName());
                    mailSender.setClientIds(emailConfig.getClientIds());
                    mailSender.setEnabled(emailConfig.isEnabled());
                    mailSender.setBccEnabled(emailConfig.isBccEnabled());
                    mailSender.setHost(emailConfig.getHost());
                    mailSender.setPort(emailConfig.getPort());
                    mailSender.setUsername(emailConfig.getUserName());
                    // The from address is the account user name, not a separate field of the
                    // record.
                    mailSender.setFromEmail(emailConfig.getUserName());
                    mailSender.setFromName(emailConfig.getFromName());
                    // Decrypted at build time, so the sender holds the decrypted password.
                    mailSender.setPassword(passwordEncoder.decrypt(emailConfig.getPassword()));
                    mailSender.setJavaMailProperties(props);

                    return mailSender;

                }).collect(
                        Collectors.toList());

    }

    public List<EmailSender> getEmailSenders() {
        return emailSenders;
    }

    public List<SenderServiceConfigModel.SenderServiceConfigInfo> getSenderServiceConfigInfos() {
        return senderServiceConfigInfos;
    }
}
