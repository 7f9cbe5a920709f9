/*
 * Lists input kinds for form fields. Each has a numeric id, a pattern and two messages: one for
 * characters the pattern rejects and one for an invalid value. fromId maps stored ids back to
 * constants, and the getters return the messages with or without a trailing newline.
 */
package com.fsn.nds.app;

public enum InputValidationType {
    Default(0,"","",""),
    PinCode(1,"^[a-zA-Z0-9]+","Invalid character(s) entered.","Enter a valid pincode"),
    Mobile(2,"^[0-9]+","Only numbers are allowed","Contact number should be between 5-15 digits"),
    Name(3,"^[a-zA-Z\\.\\s\\-]+","Invalid character entered. Only alphabets, \u2018-\u2019, \u2018space\u2019 and \u2018.\u2019 are allowed","Enter a valid user name"),
    StreetAddress(4,"^[a-zA-Z0-9\\s'\\-/\\.,]+","Only '-/., are allowed","Enter a valid street address"),
    Email(5,"^[\\w\\!#\\$%&\'\\*\\+-/\\=\\?\\^_`\\{\\|\\}~@\\s]+","Only ._%+-@ are allowed","Enter Valid Email-Id"),
    Search(6, "^[a-zA-Z0-9\\.\\!#\\$%&\'\\*\\+-/\\=\\?\\^_`\\{\\|\\}~@\\(\\)\\{\\}\\[\\]\\s\\-:,\']+","Only '-, are allowed","Enter valid search term"),
    CITY(7,"","Only .' are allowed","Enter a valid city name"),
    LineOne(8,"^[a-zA-Z0-9\\s'\\-/\\.,#]+","Only .'# are allowed","Enter a valid Line 1"),
    LineTwo(9,"^[a-zA-Z0-9\\s'\\-/\\.,#]+","Only .'# are allowed","Enter a valid Line 2"),
    State(10, "", "Please Select State", "Please Select State"),
    Message(11, "[a-zA-Z0-9\\s,.!\\\"\\'\u201c\u2018-]*", "", "")
    ;

    /**
     * Ids run from 0 to 11 with no repeats, so fromId finds at most one match.
     */
    int id;
    String regex;
    String regexErrorMsg;
    String errorMsg;

    InputValidationType(int id,String regex, String regexErrorMsg,String errorMsg){
        this.regex=regex;
        this.regexErrorMsg=regexErrorMsg;
        this.id=id;
        this.errorMsg = errorMsg;
    }

    /**
     * Scans the constants in declaration order. An id with no constant, such as 12 or -1, falls
     * back to Default rather than throwing.
     */
    public static InputValidationType fromId(int id)
    {
        InputValidationType[] values = InputValidationType.values();

        for(InputValidationType inputValidationType:values)
        {
            if(inputValidationType.id==id)
            {
                return inputValidationType;
            }
        }

        return  Default;
    }

    public String getErrorMsg() {
        // The newline is added on every call. getErrorMsgPlain returns the same text without it.
        return errorMsg + "\n";
    }

    public String getRegexErrorMsg(){
        return regexErrorMsg + "\n";
    }

    public String getErrorMsgPlain() {
        return errorMsg;
    }

    public int getId() {
        return id;
    }

    public String getRegex() {
        return regex;
    }

    public String getRegexErrorMsgPlain() {
        return regexErrorMsg;
    }

}
