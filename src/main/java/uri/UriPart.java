/*
 * Two parts of a URI as enum constants: the path and the query.
 */
package uri;

public enum UriPart {
  PATH,
  QUERY;
}
