/*
 * Empty abstract supertype that response classes such as BaseResponse extend.
 */
package vn.com.quadeno.uod.common.network.response;

public abstract class AbstractResponse {
}
