/*
 * Fixes how ReturnVO's constructors fill in code, message and data, and checks that
 * BaseBusinessException copies its code and message from a ReturnEnum. The cases cover the
 * no-argument form, the enum form, the enum-plus-data form and the code-plus-message form, and
 * also a single non-enum argument.
 */
package com.beltario.spatiotemporal.web.core.domain.vo;

import static org.assertj.core.api.Assertions.assertThat;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import org.junit.jupiter.api.Test;

class ReturnVOTest {

    @Test
    void constructorsAsCallersUseThem() {
        assertThat(new ReturnVO<>()).extracting(ReturnVO::getCode, ReturnVO::getData)
                .containsExactly(ReturnEnum.SUCCESS.getCode(), null);
        // The code is checked against the literal "400", so changing that enum's code breaks this
        // assertion.
        assertThat(new ReturnVO<>(ReturnEnum.ERROR_POST_PARAM))
                .extracting(ReturnVO::getCode, ReturnVO::getMessage)
                .containsExactly("400", ReturnEnum.ERROR_POST_PARAM.getMessage());
        // An enum plus a value keeps the value as data; 7 is boxed to an Integer.
        assertThat(new ReturnVO<>(ReturnEnum.FAILED, 7).getData()).isEqualTo(7);
        // Two Strings are read as code and then message, not as data, which is unlike the
        // single-String form below.
        assertThat(new ReturnVO<>("601", "custom")).extracting(ReturnVO::getCode, ReturnVO::getMessage)
                .containsExactly("601", "custom");

        // one argument that is not a ReturnEnum is the data, with SUCCESS: a String too
        ReturnVO<String> uuid = new ReturnVO<>("a-generated-key");
        assertThat(uuid.getCode()).isEqualTo(ReturnEnum.SUCCESS.getCode());
        assertThat(uuid.getData()).isEqualTo("a-generated-key");

        BaseBusinessException e = new BaseBusinessException(ReturnEnum.ERROR_USER_NOT_EXIST);
        assertThat(e.getCode()).isEqualTo(ReturnEnum.ERROR_USER_NOT_EXIST.getCode());
        // The exception's message is the enum's message, not a text built from the code.
        assertThat(e.getMessage()).isEqualTo(ReturnEnum.ERROR_USER_NOT_EXIST.getMessage());
    }
}
