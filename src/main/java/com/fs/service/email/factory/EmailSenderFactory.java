package com.fs.service.email.factory;

import com.fs.service.email.config.EmailClientConfig;
import com.fs.service.email.repository.models.SenderServiceConfigModel;
import com.fs.service.email.sender.EmailSender;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EmailSenderFactory {

    @Autowired
    private EmailClientConfig emailClientConfig;

    /**
     * Picks the service name given, else the one the client's email group names for groupName, else
     * the client's default sender, and returns the enabled sender of that name that serves the
     * client, or null. The sender is marked as the client's default or not.
     */
    public EmailSender getEmailSender(String clientId, String serviceName, String groupName) {
        SenderServiceConfigModel.SenderServiceConfigInfo senderServiceConfigInfo = emailClientConfig.getSenderServiceConfigInfos().stream()
                .filter(config -> Objects.equals(config.getClientId(), clientId))
                .findFirst()
                .orElse(null);
        String defaultSender = senderServiceConfigInfo == null ? null : senderServiceConfigInfo.getDefaultSender();
        if (StringUtils.isBlank(serviceName) && senderServiceConfigInfo != null) {
            serviceName = senderServiceConfigInfo.getEmailGroup().get(groupName);
        }
        String senderName = StringUtils.isBlank(serviceName) ? defaultSender : serviceName;

        EmailSender emailSender = emailClientConfig.getEmailSenders().stream()
                .filter(sender -> sender.isEnabled()
                        && Objects.equals(sender.getServiceName(), senderName)
                        && sender.getClientIds().contains(clientId))
                .findFirst()
                .orElse(null);
        if (emailSender != null) {
            emailSender.setDefaultSender(Objects.equals(senderName, defaultSender));
        }
        return emailSender;
    }
}
