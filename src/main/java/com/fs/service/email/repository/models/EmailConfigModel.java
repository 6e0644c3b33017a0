package com.fs.service.email.repository.models;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Set;

/**
 * Configuration holder class for email settings.
 * This class represents the database configuration for email services.
 * It contains all the necessary fields to configure an email sending service.
 */
@Entity
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmailConfigModel {
    
    /** Primary key ID for the email configuration */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    
    /** Whether SMTP authentication is required */
    private boolean auth;

    /** Whether STARTTLS is enabled for secure connections */
    private boolean starttls;

    /** Mail protocol */
    private String protocol;

    /** Whether to test the connection */
    private boolean testConnection;

    /** Default character encoding for emails */
    private String defaultEncoding;

    /** Whether debug mode is enabled */
    private boolean debug;

    /** Service name identifier for this email configuration */
    private String serviceName;

    /** Whether this email configuration is enabled */
    private boolean enabled;

    /** Whether BCC functionality is enabled */
    private boolean bccEnabled;

    /** SMTP server hostname */
    private String host;
    
    /** SMTP server port number */
    private int port;
    
    /** SMTP username for authentication */
    private String userName;
    
    /** Default sender name/address */
    private String fromName;
    
    /** Default BCC address(es) */
    private String bcc;

    /** SMTP password for authentication */
    private String password;

    /** Client IDs that can use this configuration */
    private String clientIds;

    /**
     * Detailed configuration information class for external use.
     * This class provides a view of email configuration
     * with the client IDs as a Set.
     */
    @Getter
    @Setter
    @Builder
    public static class EmailConfigInfo {
        
        /** Primary key ID for the email configuration */
        private Long id;
        
        /** Whether SMTP authentication is required */
        private boolean auth;

        /** Whether STARTTLS is enabled for secure connections */
        private boolean starttls;

        /** Mail protocol */
        private String protocol;

        /** Whether to test the connection */
        private boolean testConnection;

        /** Default character encoding for emails */
        private String defaultEncoding;

        /** Whether debug mode is enabled */
        private boolean debug;

        /** Service name identifier for this email configuration */
        private String serviceName;

        /** Whether this email configuration is enabled */
        private boolean enabled;

        /** Whether BCC functionality is enabled */
        private boolean bccEnabled;

        /** SMTP server hostname */
        private String host;
        
        /** SMTP server port number */
        private int port;
        
        /** SMTP username for authentication */
        private String userName;
        
        /** Default sender name/address */
        private String fromName;
        
        /** Default BCC address(es) */
        private String bcc;

        /** SMTP password for authentication */
        private String password;

        /** Set of client IDs that can use this configuration */
        private Set<String> clientIds;
    }
}
