// Stand-in for the auth library's parsed email key: the domain, after the last '@'.
package parsing;

public final class ParsedKey {
    public final String domain;

    public ParsedKey(String local, String domain) {
        this.domain = domain;
    }
}
