// Stand-in for the TopOn SDK's ad error (AdError): an error code and a message.
package a.d.c.c;

public class k {
    private final String code;
    private final String msg;

    public k(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String a() {
        return code;
    }

    public String b() {
        return msg;
    }
}
