/*
 * Enum constants naming HTTP methods, plus CUSTOM and PATTERN_NOT_SET.
 */
package api.descriptors;

public enum HttpPatternKind {
    GET, PUT, POST, DELETE, PATCH, CUSTOM, PATTERN_NOT_SET
}
