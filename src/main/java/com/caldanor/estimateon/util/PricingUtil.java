/*
 * Formats numeric prices as whole-unit currency strings for display. The locale and currency code
 * are static state shared by every caller. The locale is resolved on first use and then cached. A
 * currency code set by setCurrencyCode or by the three-argument range method stays in effect for
 * all later calls.
 */
package com.caldanor.estimateon.util;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class PricingUtil {
    public static final PricingUtil INSTANCE = new PricingUtil();
    private static String currencyCode;
    private static Locale locale;

    private PricingUtil() {
    }

    private final String getFormattedPrice(Double price) {
        // Starts from en-US and switches to the device's first system locale when the list has
        // one. Because the result is cached, a later change of system language is not picked up
        // until setLocale is called.
        if (locale == null) {
            locale = new Locale("en", "US");
            Resources systemResources = Resources.getSystem();
            Intrinsics.checkNotNullExpressionValue(systemResources,
                    "Resources.getSystem()");
            LocaleListCompat localeList = ConfigurationCompat.getLocales(systemResources.getConfiguration());
            Intrinsics.checkNotNullExpressionValue(localeList,
                    "ConfigurationCompat.getL\u2026etSystem().configuration)");
            if (!localeList.isEmpty()) {
                Resources systemResources2 = Resources.getSystem();
                Intrinsics.checkNotNullExpressionValue(systemResources2,
                        "Resources.getSystem()");
                locale = ConfigurationCompat.getLocales(systemResources2.getConfiguration()).get(0);
            }
        }
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(locale);
        String code = currencyCode;
        // A null code formats as US dollars; an unknown code makes Currency.getInstance throw.
        if (code == null) {
            code = "USD";
        }
        Currency currency = Currency.getInstance(code);
        Intrinsics.checkNotNullExpressionValue(currencyInstance,
                "currencyInstance");
        currencyInstance.setCurrency(currency);
        // Zero fraction digits rounds to whole units; for example, 1234.56 with an en-US locale
        // and USD becomes $1,235.
        currencyInstance.setMaximumFractionDigits(0);
        String priceString = currencyInstance.format(price);
        Intrinsics.checkNotNullExpressionValue(priceString, "currencyInstance.format(price)");
        return priceString;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final String getFormattedPrice(String rawPrice) {
        Intrinsics.checkNotNullParameter(rawPrice, "price");
        Double price = null;
        try {
            price = Double.parseDouble(rawPrice);
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "N/A", is returned unchanged instead of
            // formatted.
            return rawPrice;
        }
        return getFormattedPrice(price);
    }

    public final String getFormattedPriceRange(Double min, Double max) {
        return getFormattedPrice(min) + " - " + getFormattedPrice(max);
    }

    public final String getFormattedPriceRange(Double min, Double max, String currencyCode) {
        // This overwrites the shared currency code, so later two-argument range calls and
        // single-price calls also use it.
        PricingUtil.currencyCode = currencyCode;
        return getFormattedPrice(min) + " - " + getFormattedPrice(max);
    }

    public final Locale getLocale() {
        return locale;
    }

    public final void setCurrencyCode(String currencyCode) {
        PricingUtil.currencyCode = currencyCode;
    }

    public final void setLocale(Locale locale) {
        PricingUtil.locale = locale;
    }
}
