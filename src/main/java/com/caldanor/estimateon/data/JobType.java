/*
 * Kinds of job an estimate can be for; EstimateModelPricedV1 stores them by constant name.
 */
package com.caldanor.estimateon.data;

public enum JobType {
    Simple,
    MachineLearning,
    ContractorNeeded;
}
