/*
 * Units a quantity can be measured in, grouped by prefix into area, count, length and quantity.
 * CostViewModel.getUOM maps each constant to a resource-name stem; a constant without a case there
 * leaves the stem empty, so only the suffix is looked up.
 */
package com.caldanor.estimateon.data;

public enum UnitOfMeasure {

    AreaToBeReplacedCF,

    AreaToBeReplacedCY,

    AreaToBeReplacedMS,

    AreaToBeReplacedSF,

    AreaToBeReplacedSQ,

    AreaToBeReplacedSY,

    AreaToBeReplacedUI,

    CountDA,

    CountHR,

    CountMO,

    CountPT,

    CountQT,

    CountWK,

    LengthBF,

    LengthLY,

    LengthMB,

    LengthML,

    LengthLF,

    Quantity5G,

    QuantityBG,

    QuantityBN,

    QuantityBX,

    QuantityCR,

    QuantityEA,

    QuantityGL,

    QuantityLB,

    QuantityLO,

    QuantityMN,

    QuantityPL,

    QuantityRL,

    QuantityRM,

    QuantitySH,

    QuantityTB,

    QuantityTN,

    QuantityUN,

    AreaToBeReplacedM2,

    LengthLM
};
