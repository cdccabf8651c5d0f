/*
 * Gson target for one rejected profile field and its error code.
 */
package no.dravanor.loyaltyapp.components.identity.validation;

public class ProfileFieldError {
    public String field;
    public String code;
}
