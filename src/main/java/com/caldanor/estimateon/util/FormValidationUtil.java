package com.caldanor.estimateon.util;

import android.util.Patterns;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Checks of the email and phone fields of the forms.
 */
public class FormValidationUtil {
    private final PhoneNumberUtil mPhoneNumberUtil = PhoneNumberUtil.getInstance();

    public boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A national number is read for the device's country, as the forms later format it.
     */
    public boolean isPhoneNumberValid(String phone) {
        if (phone == null) {
            return false;
        }
        try {
            return mPhoneNumberUtil.isValidNumber(mPhoneNumberUtil.parse(phone, Locale.getDefault().getCountry()));
        } catch (NumberParseException e) {
            return false;
        }
    }
}
