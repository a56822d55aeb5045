/*
 * Holds one team level's label and member count as strings, set once through the constructor and
 * read through getters.
 */
package com.dorrofen.webcash.BoostCashTeamlevel;

public class TeamLevelModel {

    String level, count;

    public String getLevel() {
        return level;
    }

    public String getCount() {
        return count;
    }

    public TeamLevelModel(String level, String count) {
        this.level = level;
        this.count = count;
    }
}
