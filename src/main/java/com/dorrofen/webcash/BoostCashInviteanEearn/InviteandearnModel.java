package com.dorrofen.webcash.BoostCashInviteanEearn;

/**
 * Holds the four display strings of one referral level row: level, team, income and commission.
 * All values stay text, such as "L-1", "10", "40 Rs" and "4rs". The constructor takes its
 * arguments in that same order.
 */
public class InviteandearnModel {

    String levels, team, income,commission;

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public InviteandearnModel(String levels, String team, String income, String commission) {
        this.levels = levels;
        this.team = team;
        this.income = income;
        this.commission = commission;
    }
}
