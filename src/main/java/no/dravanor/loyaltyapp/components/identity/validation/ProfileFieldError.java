package no.dravanor.loyaltyapp.components.identity.validation;

/** One entry of a 422 answer's "errors": the field and why it was refused. */
public class ProfileFieldError {
    private String field;
    private String code;

    public String getField() {
        return field;
    }

    public String getCode() {
        return code;
    }
}
