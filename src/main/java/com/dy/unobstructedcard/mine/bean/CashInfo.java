package com.dy.unobstructedcard.mine.bean;

/**
 * 钱包及提现信息 (cash/add_msg): balance, packets, beans, tickets, the withdraw card and the
 * withdrawal limits and fee. All values are Strings as the server sends them.
 */
public class CashInfo {

    private String accountMoney;
    private String cashMinMoney;
    private String cashMaxoney;
    private String memberCashFee;
    private String redCard;
    private String points;
    private String tickets;
    private String logo;
    private String bank_name;
    private String bank_num;

    public String getAccountMoney() {
        return accountMoney;
    }

    public String getCashMinMoney() {
        return cashMinMoney;
    }

    public String getCashMaxoney() {
        return cashMaxoney;
    }

    public String getMemberCashFee() {
        return memberCashFee;
    }

    public String getRedCard() {
        return redCard;
    }

    public String getPoints() {
        return points;
    }

    public String getTickets() {
        return tickets;
    }

    public String getLogo() {
        return logo;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_num() {
        return bank_num;
    }
}
