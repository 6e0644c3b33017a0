/*
 * Request body for sending an email: sender, recipient lists, subject, plain-text and HTML bodies,
 * and a Header naming the client, sender service, email type and group. Lombok generates the
 * builder, accessors and both constructors.
 */
package com.fs.service.email.model.payload.request;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class EmailRequest {

    private Header header;

    private String fromEmail;

    private String fromName;

    /**
     * Without builder defaults, any list left unset stays null.
     */
    private List<String> to;
    private List<String> cc;
    private List<String> bcc;

    private String subject;

    private String plainText;

    private String htmlContent;

    @ToString
    @Setter
    @Getter
    public static class Header {

        private String clientId;

        private String serviceName;

        private String emailType;

        private String groupName;

    }
}
