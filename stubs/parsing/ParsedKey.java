// Stand-in for the auth library's parsed email key: the part before the last '@' and the domain.
package parsing;

public final class ParsedKey {
    public final String local;
    public final String domain;

    public ParsedKey(String local, String domain) {
        this.local = local;
        this.domain = domain;
    }
}
