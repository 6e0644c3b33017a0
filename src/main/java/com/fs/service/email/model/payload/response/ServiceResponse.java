/*
 * Response envelope holding an untyped payload, a list of error entries and metadata with the user
 * id. Lombok generates builders for both the outer and the nested class.
 */
package com.fs.service.email.model.payload.response;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@Setter
@Getter
public class ServiceResponse {

    private Object payload;

    private List<ErrorResponse> error;

    private MetaData metaData;

    @Builder
    @ToString
    @Data
    public static class MetaData {
        private Long userId;
    }
}
