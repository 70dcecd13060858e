package parser;

/** An answer that carries only its status. */
public class StatusResponse extends BaseResponse {
}
