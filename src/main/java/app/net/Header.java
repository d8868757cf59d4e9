/*
 * Immutable name/value pair for an HTTP header; either part may be null, and equals, hashCode and
 * toString treat null as an ordinary value.
 */
package app.net;

public class Header {

    private final String mName;
    private final String mValue;

    public Header(String name, String value) {
        this.mName = name;
        this.mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Header header = (Header) o;

        // A null name equals only another null name, never an empty string.
        if (mName != null ? !mName.equals(header.mName) : header.mName != null) {
            return false;
        }

        if (mValue != null ? !mValue.equals(header.mValue) : header.mValue != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0, so a header with a null name and a null value hashes to 31 * 0 + 0
        // = 0.
        int result = mName != null ? mName.hashCode() : 0;
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Header{mName='" + mName + '\'' + ", mValue='" + mValue + '\'' + '}';
    }
}
