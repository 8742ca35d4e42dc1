/*
 * The fields have neither setters nor constructor arguments, so each stays null unless the
 * response parser fills it.
 */
package models;

/**
 * Answer of UserAPI.getProfile. Phone and fax are digits only; fax is empty when none was given.
 */
public class ProfileResponse {
    private String name;
    private String email;
    /**
     * This is the user's state, which the profile screen shows on its own; companyState is part of
     * the company address.
     */
    private String state;
    private String companyName;
    private String companyAddress;
    private String companyCity;
    private String companyState;
    /**
     * The profile screen shows the zip after the company city and state on one line.
     */
    private String companyZip;
    /**
     * Digits only; the profile screen adds the punctuation, so ten digits are shown as "(555)
     * 123-4567".
     */
    private String companyPhone;
    /**
     * When this is empty, the profile screen leaves its fax row hidden.
     */
    private String companyFax;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getState() {
        return state;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public String getCompanyState() {
        return companyState;
    }

    public String getCompanyZip() {
        return companyZip;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCompanyFax() {
        return companyFax;
    }
}
