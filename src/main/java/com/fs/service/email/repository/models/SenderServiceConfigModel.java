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

import java.util.Map;

/**
 * Configuration holder class for sender service settings.
 * This class represents the database configuration for sender services.
 */
@Entity
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SenderServiceConfigModel {
    
    /** Primary key ID for the sender service configuration */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /** Client identifier that this configuration applies to */
    private String clientId;

    /** Default sender name/address for this client */
    private String defaultSender;
    
    /** Email group assignments */
    private String emailGroup;

    /**
     * Detailed configuration information class for external use.
     * This class provides a view of sender service configuration
     * with the email groups as a Map.
     */
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class SenderServiceConfigInfo {
        
        /** Primary key ID for the sender service configuration */
        private Long id;

        /** Client identifier that this configuration applies to */
        private String clientId;

        /** Default sender name/address for this client */
        private String defaultSender;
        
        /** Map of email group assignments */
        private Map<String, String> emailGroup;
    }

}
