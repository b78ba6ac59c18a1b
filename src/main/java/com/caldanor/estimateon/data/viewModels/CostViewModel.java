/*
 * Turns one priced estimate into observable display strings for a data-bound cost screen. The
 * constructor copies the name, description and quality-level count, builds the unit label through
 * getUOM and formats each low and high price pair of the selected quality level with PricingUtil.
 * Later calls to setCurrentQualityLevel, setQuantity or updateEstimate rewrite only the strings
 * they affect and fire notifyPropertyChanged with the matching BR id so bound views refresh. The
 * selected level lives both in currentQualityLevel and in the estimate, and setPrices reads it
 * from the estimate.
 */
package com.caldanor.estimateon.data.viewModels;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.caldanor.estimateon.BR;
import com.caldanor.estimateon.data.EstimateModelPricedV1;
import com.caldanor.estimateon.data.QualityLevelModelPricedV1;
import com.caldanor.estimateon.data.UnitDefinition;
import com.caldanor.estimateon.data.UnitOfMeasure;
import com.caldanor.estimateon.util.PricingUtil;

import java.util.Locale;

import timber.log.Timber;

public class CostViewModel extends BaseObservable {
    /**
     * Each cost string is a formatted low-to-high range from the selected quality level, rewritten
     * by setPrices.
     */
    private String equipmentCost;
    private EstimateModelPricedV1 mEstimate;
    /**
     * May be null; getUOM then returns an empty string, so every unit label is just the joining
     * space.
     */
    private Context mContext;
    private String jobDetails;
    /**
     * Text as typed, not a number; the constructor leaves it null, so it stays null until
     * setQuantity or setDefaultQuantity runs.
     */
    private String quantity;
    /**
     * Composed label: the long unit name, a space, then the singular or plural short name.
     */
    private String unitOfMeasure;
    private String laborCost;
    private String licensedContractorCost;
    private String materialCost;
    private String name;
    /**
     * Zero when the estimate has no quality-level list.
     */
    private int numberOfQualityLevels;
    /**
     * Kept equal to the estimate's selected level by setCurrentQualityLevel; updateEstimate
     * carries the same value over to a new estimate.
     */
    private int currentQualityLevel;
    private String totalCost;
    private boolean showUnitOfMeasureDefinition = false;

    public int getCurrentQualityLevel() {
        return currentQualityLevel;
    }

    public String getEquipmentCost() {
        return equipmentCost;
    }

    public String getJobDetails() {
        return jobDetails;
    }

    public String getLaborCost() {
        return laborCost;
    }

    public String getLicensedContractorCost() {
        return licensedContractorCost;
    }

    public String getMaterialCost() {
        return materialCost;
    }

    public String getName() {
        return name;
    }

    public EstimateModelPricedV1 getEstimate() {
        return mEstimate;
    }

    public int getNumberOfQualityLevels() {
        return numberOfQualityLevels;
    }

    public String getQuantity() {
        return quantity;
    }

    public boolean getShowUnitOfMeasureDefinition() {
        return showUnitOfMeasureDefinition;
    }

    public String getTotalCost() {
        return totalCost;
    }

    /**
     * Returns the string resource for the given unit of measure and definition,
     * or an empty string if none is found.
     */
    public String getUOM(UnitOfMeasure unitOfMeasure, UnitDefinition unitDefinition) {
        // A null unit returns early, before unitDefinition is examined.
        if (unitOfMeasure == null)
            return "";

        // The stem is the resource-name prefix; it stays empty for a constant with no case below.
        String uomString = "";
        switch (unitOfMeasure) {
            case AreaToBeReplacedCF:
                uomString = "area_to_be_replaced_cf";
                break;
            case AreaToBeReplacedCY:
                uomString = "area_to_be_replaced_cy";
                break;
            case AreaToBeReplacedMS:
                uomString = "area_to_be_replaced_ms";
                break;
            case AreaToBeReplacedSF:
                uomString = "area_to_be_replaced_sf";
                break;
            case AreaToBeReplacedSQ:
                uomString = "area_to_be_replaced_sq";
                break;
            case AreaToBeReplacedSY:
                uomString = "area_to_be_replaced_sy";
                break;
            case AreaToBeReplacedUI:
                uomString = "area_to_be_replaced_ui";
                break;
            case CountDA:
                uomString = "count_da";
                break;
            case CountHR:
                uomString = "count_hr";
                break;
            case CountMO:
                uomString = "count_mo";
                break;
            case CountPT:
                uomString = "count_pt";
                break;
            case CountQT:
                uomString = "count_qt";
                break;
            case CountWK:
                uomString = "count_wk";
                break;
            case LengthBF:
                uomString = "length_bf";
                break;
            case LengthLY:
                uomString = "length_ly";
                break;
            case LengthMB:
                uomString = "length_mb";
                break;
            case LengthML:
                uomString = "length_ml";
                break;
            case LengthLF:
                uomString = "length_lf";
                break;
            case Quantity5G:
                uomString = "quantity_5g";
                break;
            case QuantityBG:
                uomString = "quantity_bg";
                break;
            case QuantityBN:
                uomString = "quantity_bn";
                break;
            case QuantityBX:
                uomString = "quantity_bx";
                break;
            case QuantityCR:
                uomString = "quantity_cr";
                break;
            case QuantityEA:
                uomString = "quantity_ea";
                break;
            case QuantityGL:
                uomString = "quantity_gl";
                break;
            case QuantityLB:
                uomString = "quantity_lb";
                break;
            case QuantityLO:
                uomString = "quantity_lo";
                break;
            case QuantityMN:
                uomString = "quantity_mn";
                break;
            case QuantityPL:
                uomString = "quantity_pl";
                break;
            case QuantityRL:
                uomString = "quantity_rl";
                break;
            case QuantityRM:
                uomString = "quantity_rm";
                break;
            case QuantitySH:
                uomString = "quantity_sh";
                break;
            case QuantityTB:
                uomString = "quantity_tb";
                break;
            case QuantityTN:
                uomString = "quantity_tn";
                break;
            case QuantityUN:
                uomString = "quantity_un";
                break;
            case AreaToBeReplacedM2:
                uomString = "area_to_be_replaced_m2";
                break;
            case LengthLM:
                uomString = "length_lm";
                break;
        }
        String uomKey = "";
        // unitDefinition must not be null here, because switching on a null enum throws
        // NullPointerException.
        switch (unitDefinition) {
            case DEFINITION:
                uomKey = "_def";
                break;
            case LONG:
                uomKey = "_long";
                break;
            case SHORT_PLURAL:
                uomKey = "_short_plural";
                break;
            case SHORT:
            // TITLE falls through to SHORT, so both resolve to the same resource.
            case TITLE:
                uomKey = "_short";
                break;
        }
        // Stem plus suffix forms the resource name, e.g. LengthLF with SHORT_PLURAL gives
        // length_lf_short_plural.
        uomString += uomKey;
        if (mContext != null) {
            if (!uomString.isEmpty()) {
                // Looks the name up at runtime in the app's string resources; an id of 0 means no
                // such string exists, and the method then returns an empty string.
                int resourceId = mContext.getResources().getIdentifier(uomString,
                        "string", mContext.getPackageName());
                if (resourceId != 0) {
                    return mContext.getString(resourceId);
                }
            }
        }
        return "";
    }

    public String getUnitOfMeasure() { return unitOfMeasure; }

    /**
     * Parses a whole number and returns 0, after logging, when the text is not one, e.g. "2.5" or
     * a value beyond int range such as "3000000000".
     */
    private int getInteger(String stringInt) {
        int intResult = 0;

        try {
            intResult = Integer.parseInt(stringInt);
        } catch (NumberFormatException e) {
            Timber.e("Error parsing number");
        }
        return intResult;
    }

    /**
     * Only the empty string and exactly "0" count as invalid, so "00" passes; a null argument
     * throws NullPointerException.
     */
    private boolean isQuantityValid(String quantity) {
        return !(quantity.isEmpty() || quantity.equals("0"));
    }

    /**
     * Sets the price values from the currently selected quality level.
     */
    private void setPrices() {
        // Needs a non-null quality-level list and a selected index inside it, since List.get
        // throws otherwise; the index comes from the estimate, not from currentQualityLevel.
        QualityLevelModelPricedV1 qualityLevel = mEstimate.getQualityLevels().get(mEstimate.getSelectedQualityLevel());
        // Each float bound is widened to Double before being formatted as a range.
        setEquipmentCost(PricingUtil.INSTANCE.getFormattedPriceRange(Double.valueOf(qualityLevel.getLowEquipmentPrice()),
                Double.valueOf(qualityLevel.getHighEquipmentPrice())));
        setTotalCost(PricingUtil.INSTANCE.getFormattedPriceRange(Double.valueOf(qualityLevel.getLowTotalPrice()),
                Double.valueOf(qualityLevel.getHighTotalPrice())));
        setMaterialCost(PricingUtil.INSTANCE.getFormattedPriceRange(Double.valueOf(qualityLevel.getLowMaterialPrice()),
                Double.valueOf(qualityLevel.getHighMaterialPrice())));
        setLaborCost(PricingUtil.INSTANCE.getFormattedPriceRange(Double.valueOf(qualityLevel.getLowLaborPrice()),
                Double.valueOf(qualityLevel.getHighLaborPrice())));
        // Labor minimum bounds feed the licensed contractor cost.
        setLicensedContractorCost(PricingUtil.INSTANCE.getFormattedPriceRange(Double.valueOf(qualityLevel.getLowLaborMinimumPrice()),
                Double.valueOf(qualityLevel.getHighLaborMinimumPrice())));
    }

    public void setCurrentQualityLevel(int currentQualityLevel) {
        // Setting the same level again does nothing: no notification and no repricing.
        if (this.currentQualityLevel != currentQualityLevel) {
            this.currentQualityLevel = currentQualityLevel;
            // The estimate is updated before setPrices because setPrices reads the selection from
            // the estimate.
            this.mEstimate.setSelectedQualityLevel(currentQualityLevel);
            notifyPropertyChanged(BR.currentQualityLevel);
            setPrices();
        }
    }

    public void setDefaultQuantity() {
        // Resets the text to the estimate's default but leaves the unit label as it was.
        quantity = Integer.toString(mEstimate.getDefaultValue());
        notifyPropertyChanged(BR.quantity);
    }

    public void setEquipmentCost(String equipmentCost) {
        this.equipmentCost = equipmentCost;
        notifyPropertyChanged(BR.equipmentCost);
    }

    public void setJobDetails(String jobDetails) {
        // Fires no property-change event, unlike the cost setters, so a bound view is not told
        // about the new value; setName and setNumberOfQualityLevels behave the same way.
        this.jobDetails = jobDetails;
    }

    public void setLaborCost(String laborCost) {
        this.laborCost = laborCost;
        notifyPropertyChanged(BR.laborCost);
    }

    public void setLicensedContractorCost(String licensedContractorCost) {
        this.licensedContractorCost = licensedContractorCost;
        notifyPropertyChanged(BR.licensedContractorCost);
    }

    public void setMaterialCost(String materialCost) {
        this.materialCost = materialCost;
        notifyPropertyChanged(BR.materialCost);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfQualityLevels(int numberOfQualityLevels) {
        this.numberOfQualityLevels = numberOfQualityLevels;
    }

    public void setQuantity(String quantity) {
        // An empty or "0" entry is replaced by the estimate's default; only a valid entry rebuilds
        // the unit label.
        if (isQuantityValid(quantity)) {
            this.quantity = quantity;
            // Singular when the parsed value is 1 or less, e.g. "1" gives the SHORT form and "5"
            // the SHORT_PLURAL form; unparseable text parses as 0 and so counts as singular.
            if (getInteger(quantity) <= 1) {
                setUnitOfMeasure(getUOM(mEstimate.getUnitOfMeasure(), UnitDefinition.LONG) + " " +
                        getUOM(mEstimate.getUnitOfMeasure(), UnitDefinition.SHORT));
            }
            else {
                setUnitOfMeasure(getUOM(mEstimate.getUnitOfMeasure(), UnitDefinition.LONG) + " " +
                        getUOM(mEstimate.getUnitOfMeasure(), UnitDefinition.SHORT_PLURAL));
            }
        }
        else {
            // The unit label is not rebuilt on this path, so it keeps whatever form it had.
            this.quantity = Integer.toString(mEstimate.getDefaultValue());
        }
        // Notifies on both paths so a reverted default also reaches the view; neither path touches
        // the estimate or the prices.
        notifyPropertyChanged(BR.quantity);
    }

    public void setShowUnitOfMeasureDefinition(boolean showUnitOfMeasureDefinition) {
        this.showUnitOfMeasureDefinition = showUnitOfMeasureDefinition;
        notifyPropertyChanged(BR.showUnitOfMeasureDefinition);
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
        notifyPropertyChanged(BR.totalCost);
    }

    public void setUnitOfMeasure(String unitOfMeasure) { this.unitOfMeasure = unitOfMeasure; notifyPropertyChanged(BR.unitOfMeasure); }

    public void updateEstimate(EstimateModelPricedV1 estimate) {
        // Copies the current selection onto the incoming estimate first, so setPrices keeps
        // pricing the same level, which must exist in the new list; name, description, level count
        // and unit label are not refreshed.
        estimate.setSelectedQualityLevel(mEstimate.getSelectedQualityLevel());
        mEstimate = estimate;
        setPrices();
    }

    public CostViewModel(EstimateModelPricedV1 estimate, Locale locale,
                         String currencyCode, Context context) {
        mEstimate = estimate;
        // The context is stored before any getUOM call, since getUOM returns empty text without
        // it.
        mContext = context;
        // Set up pricing util
        PricingUtil.INSTANCE.setLocale(locale);
        // Together with the locale set above, the currency goes into the shared
        // PricingUtil.INSTANCE rather than into this object; both must be in place before
        // setPrices formats anything at the end.
        PricingUtil.INSTANCE.setCurrencyCode(currencyCode);

        // Set up UI details
        this.name = estimate.getName();
        this.jobDetails = estimate.getDescription();
        // A null list counts as zero levels.
        this.numberOfQualityLevels = estimate.getQualityLevels() != null
                ? estimate.getQualityLevels().size() : 0;
        this.currentQualityLevel = estimate.getSelectedQualityLevel();
        String uom = getUOM(estimate.getUnitOfMeasure(), UnitDefinition.LONG);
        String units;
        // The numeric quantity picks the form: 1 or less uses SHORT, 2 or more uses SHORT_PLURAL.
        if (estimate.getQuantity() <= 1) {
            units = getUOM(estimate.getUnitOfMeasure(), UnitDefinition.SHORT);
        }
        else {
            units = getUOM(estimate.getUnitOfMeasure(), UnitDefinition.SHORT_PLURAL);
        }
        // With a null context both parts are empty, giving a single space.
        this.unitOfMeasure = uom + " " + units;
        // Formatting runs last, after PricingUtil is configured and the estimate is stored.
        setPrices();
    }
}
