package com.braletor.commons;

/**
 * Last error of a device API. Negative codes: -1..-4 come from the device service in a
 * "FAIL;<code>" reply, the others from the API itself.
 */
public class APIErrorCode {

    private int code = 0;

    public void Set_Error_Code(int code) {
        this.code = code;
    }

    public String ErrStr() {
        String str;
        switch (code) {
            case 0:    str = "no error"; break;
            case -1:   str = "device not installed"; break;
            case -2:   str = "unknown command"; break;
            case -3:   str = "index out of range"; break;
            case -4:   str = "bad parameter"; break;
            case -100: str = "reply parse error"; break;
            case -101: str = "no reply from the device service"; break;
            case -102: str = "reply has a wrong field count"; break;
            case -300: str = "parameter out of range"; break;
            default:   str = "error"; break;
        }
        return "[" + code + "] " + str;
    }
}
