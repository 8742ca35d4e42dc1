/*
 * Carries the whole register form as one body. Every field is set once in the constructor, and
 * only the username can be read back.
 */
package models;

/**
 * Body of UserAPI.registerUser. The username is the user's email.
 */
public class RegisterRequest {
    private final String username;
    private final String password;
    private final String companyName;
    private final String companyAddress;
    private final String companyCity;
    private final String companyState;
    /**
     * Separate from companyState: companyState belongs to the company address, while this is the
     * state code that the profile and delete bodies also send.
     */
    private final String state;
    private final String companyZip;
    private final String companyPhone;
    /**
     * May be an empty string when no fax was entered.
     */
    private final String companyFax;
    private final String firstName;
    private final String lastName;
    private final String email;

    /**
     * The arguments are positional and all are Strings, so swapping two of them, such as
     * companyState and state, still compiles. The call must follow exactly this order.
     */
    public RegisterRequest(String username, String password, String companyName, String companyAddress,
                           String companyCity, String companyState, String state, String companyZip,
                           String companyPhone, String companyFax, String firstName, String lastName,
                           String email) {
        this.username = username;
        this.password = password;
        this.companyName = companyName;
        this.companyAddress = companyAddress;
        this.companyCity = companyCity;
        this.companyState = companyState;
        this.state = state;
        this.companyZip = companyZip;
        this.companyPhone = companyPhone;
        this.companyFax = companyFax;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getUsername() {
        return username;
    }
}
