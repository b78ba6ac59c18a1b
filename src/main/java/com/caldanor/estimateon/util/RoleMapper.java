package com.caldanor.estimateon.util;

/**
 * Maps the English role label of the contractor request form to the requester role the API
 * takes: the label's words joined in Pascal case, e.g. "Real estate agent" gives
 * "RealEstateAgent".
 */
public class RoleMapper {
    public static String toRole(String label) {
        if (label == null) {
            return null;
        }
        StringBuilder role = new StringBuilder();
        for (String word : label.trim().split("[^A-Za-z0-9]+")) {
            if (!word.isEmpty()) {
                role.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase());
            }
        }
        return role.toString();
    }
}
