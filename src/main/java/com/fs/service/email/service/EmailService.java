/*
 * Sends one email request. The factory picks a sender from the header's client id, service name
 * and group name, and the message is then built as multipart MIME. If the first send fails and
 * that sender was not the default, the send is retried once through the client's default sender.
 * Any failure, including a missing sender, is logged and rethrown as a BaseException with code
 * UNABLE_TO_SEND.
 */
package com.fs.service.email.service;

import com.fs.service.email.config.EmailClientConfig;
import com.fs.service.email.exception.BaseException;
import com.fs.service.email.exception.NotFoundException;
import com.fs.service.email.factory.EmailSenderFactory;
import com.fs.service.email.model.payload.request.EmailRequest;
import com.fs.service.email.sender.EmailSender;

import jakarta.mail.internet.MimeMessage;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;

@Service
public class EmailService {

    private static final Logger log = LoggerFactory.getLogger(EmailService.class);

    @Autowired
    private EmailSenderFactory emailSenderFactory;

    @Autowired
    private EmailClientConfig emailClientConfig;

    public void sendEmail(EmailRequest emailRequest){

        try {
            EmailSender mailSender = emailSenderFactory.getEmailSender(emailRequest.getHeader().getClientId(), emailRequest.getHeader().getServiceName(), emailRequest.getHeader().getGroupName());

            if(Objects.isNull(mailSender)) {
                log.error("NO SERVICE : Unable to send Email..., " + emailRequest.getHeader());
                // The outer catch below catches this, so callers see UNABLE_TO_SEND with this
                // exception's message, not NO_SERVICE_FOUND.
                throw new NotFoundException(BaseException.ErrorCode.NO_SERVICE_FOUND);
            }

            log.warn("SENDING EMAIL : " + emailRequest.getHeader());

            MimeMessage message = mailSender.createMimeMessage();
            // The true flag makes the message multipart, which setText needs when it gets both a
            // plain and an HTML part.
            MimeMessageHelper helper = new MimeMessageHelper(message, true);

            // The sender's configured display name wins; the request's fromName is used only when
            // the sender's name is blank.
            helper.setFrom(mailSender.getFromEmail(),
                    StringUtils.isNoneBlank(mailSender.getFromName()) ?
                            mailSender.getFromName() :
                            emailRequest.getFromName());

            helper.setTo(emailRequest.getTo().toArray(new String[0]));

            helper.setSubject(emailRequest.getSubject());
            // When HTML content is present, both alternatives are set; otherwise only plain text
            // is set, with false marking it as not HTML.
            if (emailRequest.getHtmlContent() != null && !emailRequest.getHtmlContent().isEmpty()) {
                helper.setText(emailRequest.getPlainText(), emailRequest.getHtmlContent());
            } else {
                helper.setText(emailRequest.getPlainText(), false);
            }
            if(emailRequest.getCc() != null && !emailRequest.getCc().isEmpty()){
                helper.setCc(emailRequest.getCc().toArray(new String[0]));
            }
            // BCC addresses in the request are ignored unless the chosen sender has bccEnabled.
            if(mailSender.isBccEnabled() && emailRequest.getBcc() != null && !emailRequest.getBcc().isEmpty()){
                helper.setBcc(emailRequest.getBcc().toArray(new String[0]));
            }
            try{
                mailSender.send(message);
            }
            catch (Exception e){
                // Retry once through the client's default sender
                if(!mailSender.isDefaultSender()){
                    log.error("Email Send failed : trying with default sender!");
                    // Null service and group names ask the factory for the client's default
                    // sender.
                    EmailSender defaultEmailSender = emailSenderFactory.getEmailSender(emailRequest.getHeader().getClientId(),null, null);
                    if(defaultEmailSender == null){
                        throw e;
                    }
                    // Only the From header is rewritten on the same message before it is resent,
                    // and here the request's fromName takes precedence, the reverse of the first
                    // attempt.
                    helper.setFrom(defaultEmailSender.getFromEmail(),
                            StringUtils.isBlank(emailRequest.getFromName()) ?
                                    defaultEmailSender.getFromName():
                                    emailRequest.getFromName());
                   defaultEmailSender.send(message);
                   return;
                }
                // The failing sender was already the default, so the original exception goes to
                // the outer catch.
                throw e;
            }

        } catch (Exception e) {
            // Every exception from above, whether a lookup, build or send failure, ends up here
            // and is wrapped with its message kept.
            log.error("UNABLE TO SEND : " + e.getMessage(), e);
            throw new BaseException(e.getMessage(), BaseException.ErrorCode.UNABLE_TO_SEND);
        }
    }

    public void initClients(){
        emailClientConfig.initClients();
    }
}
