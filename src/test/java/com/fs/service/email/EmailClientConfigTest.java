/*
 * Checks two things against the configuration loaded at startup. EmailClientConfig must hold the
 * senders with their decoded fields and each client's parsed group map. EmailSenderFactory must
 * return null unless an enabled sender serving the client matches the chosen name. It must also
 * flag whether that sender is the client's default.
 */
package com.fs.service.email;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;

import com.fs.service.email.config.EmailClientConfig;
import com.fs.service.email.factory.EmailSenderFactory;
import com.fs.service.email.repository.models.SenderServiceConfigModel;
import com.fs.service.email.sender.EmailSender;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class EmailClientConfigTest {

    @Autowired
    private EmailClientConfig emailClientConfig;

    @Autowired
    private EmailSenderFactory emailSenderFactory;

    @Test
    void startBuildsOneSenderPerStoredConfig() {
        EmailSender mailerA = emailClientConfig.getEmailSenders().stream()
                .filter(sender -> sender.getServiceName().equals("mailer-a"))
                .findFirst().orElseThrow();
        // Expects the plain password on the built sender.
        assertThat(mailerA.getPassword()).isEqualTo("secret");
        // The comma-separated client ids come back as a set.
        assertThat(mailerA.getClientIds()).isEqualTo(Set.of("shop", "billing"));
        assertThat(mailerA.getFromEmail()).isEqualTo("a@example.com");

        assertThat(emailClientConfig.getSenderServiceConfigInfos())
                .extracting(SenderServiceConfigModel.SenderServiceConfigInfo::getClientId,
                        SenderServiceConfigModel.SenderServiceConfigInfo::getEmailGroup)
                .contains(tuple("shop", Map.of("news", "mailer-b", "alerts", "mailer-down")), tuple("ops", Map.of()));
    }

    @Test
    void factoryReturnsOnlyEnabledSendersOfTheClient() {
        // Naming a service does not bypass the enabled and client checks; the factory still
        // returns null.
        assertThat(emailSenderFactory.getEmailSender("shop", "mailer-off", null)).isNull();
        assertThat(emailSenderFactory.getEmailSender("billing", "mailer-b", null)).isNull();
        // With no name and no group, billing falls back to its default sender, and no sender
        // matches it.
        assertThat(emailSenderFactory.getEmailSender("billing", null, null)).isNull();

        // A blank service name plus a group missing from shop's map leave serviceName null. The
        // factory then uses shop's default, mailer-a, so the default flag is true.
        EmailSender unknownGroup = emailSenderFactory.getEmailSender("shop", " ", "unknown");
        assertThat(unknownGroup.getServiceName()).isEqualTo("mailer-a");
        assertThat(unknownGroup.isDefaultSender()).isTrue();
        // Naming mailer-a explicitly for billing sets the flag false, because billing's default
        // sender is a different name.
        assertThat(emailSenderFactory.getEmailSender("billing", "mailer-a", null).isDefaultSender()).isFalse();
    }
}
