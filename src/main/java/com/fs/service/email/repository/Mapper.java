/*
 * Each map first builds the Info with only the field that needs parsing. BeanUtils then copies
 * every other same-named property and skips that field by name. Skipping it keeps the raw
 * comma-separated string from overwriting the parsed set or map.
 */
package com.fs.service.email.repository;

import com.fs.service.email.repository.models.EmailConfigModel;
import com.fs.service.email.repository.models.SenderServiceConfigModel;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * Turns the stored models into their Info views: comma-separated client ids become a set, and
 * comma-separated group=serviceName pairs become a map.
 */
@Component
public class Mapper {

    public EmailConfigModel.EmailConfigInfo map(EmailConfigModel emailConfigModel) {
        EmailConfigModel.EmailConfigInfo emailConfigInfo = EmailConfigModel.EmailConfigInfo.builder()
                .clientIds(split(emailConfigModel.getClientIds()).collect(Collectors.toSet()))
                .build();
        BeanUtils.copyProperties(emailConfigModel, emailConfigInfo, "clientIds");
        return emailConfigInfo;
    }

    public SenderServiceConfigModel.SenderServiceConfigInfo map(SenderServiceConfigModel senderServiceConfigModel) {
        // Each pair is split only at its first equals sign, so "a=b=c" maps a to "b=c". A pair
        // without an equals sign gives a one-element array, and reading pair[1] throws. A group
        // name that repeats makes toMap throw too.
        SenderServiceConfigModel.SenderServiceConfigInfo senderServiceConfigInfo = SenderServiceConfigModel.SenderServiceConfigInfo.builder()
                .emailGroup(split(senderServiceConfigModel.getEmailGroup())
                        .map(pair -> pair.split("=", 2))
                        .collect(Collectors.toMap(pair -> pair[0].trim(), pair -> pair[1].trim())))
                .build();
        BeanUtils.copyProperties(senderServiceConfigModel, senderServiceConfigInfo, "emailGroup");
        return senderServiceConfigInfo;
    }

    private Stream<String> split(String text) {
        // Null or blank text gives an empty stream, so the set or map comes out empty. Otherwise
        // each piece is trimmed, so " shop , billing" gives shop and billing.
        return StringUtils.isBlank(text) ? Stream.empty() : Arrays.stream(text.split(",")).map(String::trim);
    }
}
