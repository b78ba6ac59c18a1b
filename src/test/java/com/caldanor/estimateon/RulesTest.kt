package com.caldanor.estimateon

import com.caldanor.estimateon.data.EstimateModelPricedV1
import com.caldanor.estimateon.data.UnitDefinition
import com.caldanor.estimateon.data.viewModels.CostViewModel
import com.caldanor.estimateon.network.ApiEnvironment
import com.caldanor.estimateon.util.FormValidationUtil
import com.caldanor.estimateon.util.PricingUtil
import com.google.gson.Gson
import k.a.a.a.RoleMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test
    fun pricesAndRangesFormatPerCurrency() {
        PricingUtil.INSTANCE.locale = Locale.US
        assertEquals("$1,235 - $2,000", PricingUtil.INSTANCE.getFormattedPriceRange(1234.56, 2000.0, "USD"))
        assertEquals("CA$10 - CA$20", PricingUtil.INSTANCE.getFormattedPriceRange(10.0, 20.0, "CAD"))
        assertEquals("CA$8", PricingUtil.INSTANCE.getFormattedPrice("7.5"))
        assertEquals("Free", PricingUtil.INSTANCE.getFormattedPrice("Free"))
        PricingUtil.INSTANCE.locale = Locale.CANADA
        assertEquals("$5", PricingUtil.INSTANCE.getFormattedPrice("5"))
    }

    @Test
    fun costViewModelPicksUnitNamesAndTotals() {
        val level = { low: Int -> """{"lowTotalPrice":$low,"highTotalPrice":${low * 2}}""" }
        val estimate = Gson().fromJson("""{"name":"Fence","quantity":3,"defaultValue":10,"selectedQualityLevel":1,
            "unitOfMeasure":"LengthLF","qualityLevels":[${level(100)},${level(300)}]}""", EstimateModelPricedV1::class.java)
        val model = CostViewModel(estimate, Locale.US, "USD", RuntimeEnvironment.getApplication())

        assertEquals("Length in linear feet", model.unitOfMeasure)
        assertEquals("$300 - $600", model.totalCost)
        model.setQuantity("1")
        assertEquals("Length in linear foot", model.unitOfMeasure)
        model.setQuantity("0")
        assertEquals("10", model.quantity)
        assertEquals("Length in linear foot", model.unitOfMeasure)
        model.setCurrentQualityLevel(0)
        assertEquals("$100 - $200", model.totalCost)
        assertEquals("Measure the length in feet.", model.getUOM(estimate.unitOfMeasure, UnitDefinition.DEFINITION))
        assertEquals("", model.getUOM(null, UnitDefinition.SHORT))
    }

    @Test
    fun emailAndPhoneValidation() {
        Locale.setDefault(Locale.US)
        val validation = FormValidationUtil()
        assertTrue(validation.isEmailValid("jo@example.com"))
        assertFalse(validation.isEmailValid("jo@"))
        assertFalse(validation.isEmailValid(null))
        assertTrue(validation.isPhoneNumberValid("(650) 253-0000"))
        assertTrue(validation.isPhoneNumberValid("+44 20 7031 3000"))
        assertFalse(validation.isPhoneNumberValid("555-01"))
        assertFalse(validation.isPhoneNumberValid("call me"))
    }

    @Test
    fun roleLabelsMapToApiRoles() {
        assertEquals("RealEstateAgent", RoleMapper.toRole("Real estate agent"))
        assertEquals("Homeowner", RoleMapper.toRole("Homeowner"))
        assertNull(RoleMapper.toRole(null))
    }

    @Test
    fun customEnvironmentUsesTheStoredUrlAndItsOrigin() {
        ApiEnvironment.changeEnvironment(ApiEnvironment.Environment.CUSTOM, "https://localhost:8443/")
        assertEquals("https://localhost:8443/", ApiEnvironment.getApiUrl())
        assertEquals("https://localhost:8443", ApiEnvironment.getIdUrl())
        ApiEnvironment.changeEnvironment(ApiEnvironment.Environment.PROD, "https://localhost:8443/")
        assertTrue(ApiEnvironment.getApiUrl().endsWith(".invalid/"))
        assertFalse(ApiEnvironment.getIdUrl().contains("localhost"))
    }
}
