package webservice;

/** Builds the parameter list of an API request. */
public class ApiParamBuilder {

    /** The parameters of an action's request as "key=value" pairs joined by '&': the action, then its arguments (ARG1, ARG2...). */
    public String buildApiUrl(String action, String[] args) {
        StringBuilder url = new StringBuilder("ACTION=").append(android.net.Uri.encode(action));
        for (int i = 0; i < args.length; i++) url.append("&ARG").append(i + 1).append('=').append(android.net.Uri.encode(args[i]));
        return url.toString();
    }
}
