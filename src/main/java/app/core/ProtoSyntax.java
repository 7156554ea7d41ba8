/*
 * The integer encodings a ProtoMessage can declare through intEncoding().
 */
package app.core;

public enum ProtoSyntax {
    DEFAULT,
    SIGNED,
    FIXED
}
