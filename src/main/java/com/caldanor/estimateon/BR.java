/*
 * Defines fixed integer ids for named properties as public constants, numbered one apart from 0 in
 * alphabetical name order. The class holds no state or behaviour, so other code refers to a
 * property by these values.
 */
package com.caldanor.estimateon;

public class BR {
  /**
   * _all takes 0, apart from every named property, which runs from 1 up to 35 on visibility,
   * giving 36 distinct ids.
   */
  public static final int _all = 0;

  public static final int address = 1;

  public static final int announcement = 2;

  public static final int button = 3;

  public static final int clickListener = 4;

  public static final int contractor = 5;

  public static final int contractorImageResource = 6;

  public static final int cost = 7;

  public static final int currentQualityLevel = 8;

  public static final int email = 9;

  public static final int equipmentCost = 10;

  public static final int estimate = 11;

  public static final int feedback = 12;

  public static final int finePrint = 13;

  public static final int firstName = 14;

  public static final int isActionMode = 15;

  public static final int laborCost = 16;

  public static final int lastName = 17;

  public static final int licensedContractorCost = 18;

  public static final int materialCost = 19;

  public static final int name = 20;

  public static final int phone = 21;

  public static final int price = 22;

  public static final int project = 23;

  public static final int quantity = 24;

  public static final int selectedNumberOfBidsPosition = 25;

  public static final int selectedRolePosition = 26;

  public static final int selectedStartTimePosition = 27;

  public static final int showUnitOfMeasureDefinition = 28;

  public static final int startTime = 29;

  public static final int subscription = 30;

  public static final int titleSubtext = 31;

  public static final int totalCost = 32;

  public static final int unitOfMeasure = 33;

  public static final int viewModel = 34;

  public static final int visibility = 35;
}
