/*
 * Checks two small helpers under Robolectric: PricingUtil price formatting by locale and currency,
 * and how CenterCropDrawable places its wrapped image.
 */
package com.caldanor.estimateon

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import com.caldanor.estimateon.util.PricingUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test
    fun pricesAndRangesFormatPerCurrency() {
        // locale is a field on a shared instance, so each assertion depends on the locale set just
        // before it.
        PricingUtil.INSTANCE.locale = Locale.US
        // No decimals are shown, so 1234.56 is rounded to $1,235.
        assertEquals("$1,235 - $2,000", PricingUtil.INSTANCE.getFormattedPriceRange(1234.56, 2000.0, "USD"))
        assertEquals("CA$10 - CA$20", PricingUtil.INSTANCE.getFormattedPriceRange(10.0, 20.0, "CAD"))
        // A string price without a currency code is shown in CAD, with 7.5 rounded to 8. A
        // non-numeric string comes back unchanged.
        assertEquals("CA$8", PricingUtil.INSTANCE.getFormattedPrice("7.5"))
        assertEquals("Free", PricingUtil.INSTANCE.getFormattedPrice("Free"))
        PricingUtil.INSTANCE.locale = Locale.CANADA
        // Under Locale.CANADA, CAD prints as a bare $.
        assertEquals("$5", PricingUtil.INSTANCE.getFormattedPrice("5"))
    }

    @Test
    fun centerCropCoversTheBoundsSetThroughTheRect() {
        val image = GradientDrawable().apply { setSize(200, 100) }
        CenterCropDrawable(image).bounds = Rect(0, 0, 100, 100)
        // Scale is max(100/200, 100/100) = 1, so the image stays 200×100. Centering it in a
        // 100-wide box puts left at (100 − 200) / 2 = −50.
        assertEquals(Rect(-50, 0, 150, 100), image.bounds)
    }
}
