package webservice;

/** Builds the parameter list of an API request. */
public class ApiParamBuilder {
}
