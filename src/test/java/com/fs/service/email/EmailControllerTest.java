/*
 * Drives the REST endpoints through MockMvc against a GreenMail SMTPS server with authentication
 * disabled, then inspects the delivered messages. The send helper posts a fixed message as client
 * shop, so each test varies only the routing object in the body. The tests cover explicit, group
 * and default sender choice and fallback after a failed send. They also cover error bodies,
 * reloading senders after a new config is saved, and rejection without the clientId header.
 */
package com.fs.service.email;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fs.service.email.repository.EmailConfigRepository;
import com.fs.service.email.repository.models.EmailConfigModel;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class EmailControllerTest {

    /**
     * Each test's message counts start from zero, which relies on the extension running a fresh
     * server per test.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTPS)
            .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private EmailConfigRepository emailConfigRepository;

    private ResultActions send(String header) throws Exception {
        // The clientId request header authenticates the caller. The routing object in the body
        // names its own clientId, which can differ, as in the nobody case.
        return mockMvc.perform(post("/email/send").header("clientId", "shop")
                .contentType(MediaType.APPLICATION_JSON)
                .content("""
                        {"header": %s, "to": ["bob@example.com"], "cc": ["carol@example.com"],
                         "bcc": ["dave@example.com"], "subject": "Hello", "plainText": "Hi Bob",
                         "htmlContent": "<b>Hi Bob</b>"}""".formatted(header)));
    }

    private String from(MimeMessage message) throws Exception {
        return ((InternetAddress) message.getFrom()[0]).getAddress();
    }

    @Test
    void sendsThroughTheNamedServiceWithoutBcc() throws Exception {
        send("{\"clientId\": \"shop\", \"serviceName\": \"mailer-a\"}")
                .andExpect(status().isOk())
                .andExpect(content().json("{\"payload\": {\"success\": true}}", true));

        MimeMessage[] messages = greenMail.getReceivedMessages();
        // The to and cc recipients give two received copies, and a count of two shows the bcc
        // address got none.
        assertThat(messages).hasSize(2);
        assertThat(messages[0].getSubject()).isEqualTo("Hello");
        assertThat(from(messages[0])).isEqualTo("a@example.com");
        assertThat(GreenMailUtil.getBody(messages[0])).contains("Hi Bob", "<b>Hi Bob</b>");
        assertThat(messages[0].getHeader("Cc", null)).isEqualTo("carol@example.com");
    }

    @Test
    void picksTheSenderOfTheGroupThenTheDefault() throws Exception {
        send("{\"clientId\": \"shop\", \"groupName\": \"news\"}").andExpect(status().isOk());
        // Group news maps to mailer-b, whose from address is checked. This send yields three
        // received copies.
        assertThat(greenMail.getReceivedMessages()).hasSize(3);
        assertThat(from(greenMail.getReceivedMessages()[0])).isEqualTo("b@example.com");

        send("{\"clientId\": \"shop\"}").andExpect(status().isOk());
        // With no service or group named, shop's default mailer-a sends. That adds two copies, so
        // the fifth message, at index 4, comes from this send.
        assertThat(greenMail.getReceivedMessages()).hasSize(5);
        assertThat(from(greenMail.getReceivedMessages()[4])).isEqualTo("a@example.com");
    }

    @Test
    void fallsBackToTheDefaultSenderWhenASendFails() throws Exception {
        // mailer-down is chosen, yet the expected result is status 200 with mailer-a's from
        // address. The service is therefore expected to resend through shop's default after the
        // failed send.
        send("{\"clientId\": \"shop\", \"serviceName\": \"mailer-down\"}").andExpect(status().isOk());
        assertThat(greenMail.getReceivedMessages()).hasSize(2);
        assertThat(from(greenMail.getReceivedMessages()[0])).isEqualTo("a@example.com");
    }

    @Test
    void reportsNoSenderAndAFailingDefaultSender() throws Exception {
        // Client nobody gets no sender, so a 500 is expected. Its body carries UNABLE_TO_SEND with
        // NotFoundException's fixed message.
        send("{\"clientId\": \"nobody\", \"serviceName\": \"mailer-a\"}")
                .andExpect(status().isInternalServerError())
                .andExpect(content().json("{\"error\": [{\"code\": \"UNABLE_TO_SEND\", \"message\": \"No email service found\"}]}"));
        // ops has no group entries and no named service, so only its default is tried. Its failure
        // is also reported as UNABLE_TO_SEND.
        send("{\"clientId\": \"ops\"}")
                .andExpect(status().isInternalServerError())
                .andExpect(content().json("{\"error\": [{\"code\": \"UNABLE_TO_SEND\"}]}"));
        // Neither failing request delivered any message.
        assertThat(greenMail.getReceivedMessages()).isEmpty();
    }

    @Test
    void usesAConfigStoredAfterStartOnceTheSendersAreReloaded() throws Exception {
        // The row is saved after startup, so the senders built at startup lack mailer-new and the
        // first send fails. Port 3465 is GreenMail's test SMTPS port.
        emailConfigRepository.save(EmailConfigModel.builder().serviceName("mailer-new").enabled(true)
                .protocol("smtp").host("localhost").port(3465).userName("new@example.com")
                .password("iNm+1MH5zTzay047FAQnak==").clientIds("shop").build());
        send("{\"clientId\": \"shop\", \"serviceName\": \"mailer-new\"}").andExpect(status().isInternalServerError());

        // init-clients rebuilds the senders from the repository and picks up the new row. The call
        // still needs the clientId header to pass security.
        mockMvc.perform(post("/email/init-clients").header("clientId", "shop"))
                .andExpect(status().isOk())
                .andExpect(content().json("{\"payload\": {\"success\": true}}", true));
        send("{\"clientId\": \"shop\", \"serviceName\": \"mailer-new\"}").andExpect(status().isOk());
        assertThat(from(greenMail.getReceivedMessages()[0])).isEqualTo("new@example.com");
    }

    @Test
    void refusesARequestWithoutClientIdHeader() throws Exception {
        // Without the header the request stays anonymous, so the ADMIN rule answers 403.
        mockMvc.perform(post("/email/init-clients")).andExpect(status().isForbidden());
    }
}
