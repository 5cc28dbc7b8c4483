/*
 * A plain record of the timing and connection details of one fetch. It holds sixteen long
 * timestamps, five strings for the local and remote address and port and the protocol name, and a
 * reuse flag. The only constructor copies its twenty-two arguments into the matching fields in
 * declaration order and does nothing else. It computes no durations and checks no values or
 * ordering. H3Exchange.metrics and H3Result.metrics reference this type, and since its fields are
 * public and non-final, any holder can change them after construction.
 */
package com.meituan.h3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class H3Metrics {

    /**
     * Timestamps run from fetch start through DNS, connect, secure connect, request headers and
     * body, and response headers and body to fetch end. Nothing here fixes their unit or checks
     * that each start precedes its end.
     */
    public long fetch_start_timestamp_;
    public long dns_start_timestamp_;
    public long dns_end_timestamp_;
    public long connect_start_timestamp_;
    public long secure_connect_start_timestamp_;
    public long secure_connect_end_timestamp_;
    public long connect_end_timestamp_;
    public long request_headers_start_timestamp_;
    public long request_headers_end_timestamp_;
    public long request_body_start_timestamp_;
    public long request_body_end_timestamp_;
    public long response_headers_start_timestamp_;
    public long response_headers_end_timestamp_;
    public long response_body_start_timestamp_;
    public long response_body_end_timestamp_;
    public long fetch_end_timestamp_;
    public String local_address_;
    /**
     * Ports are kept as strings exactly as passed, like the addresses, and null is stored as
     * given.
     */
    public String local_port_;
    public String remote_address_;
    public String remote_port_;
    public String network_protocol_name_;
    /**
     * Copied straight from the last constructor argument, with no link to any other field.
     */
    public boolean is_reused_connection_;

    /**
     * All sixteen timestamps share type long, so swapping two arguments still compiles but stores
     * values in the wrong fields; call sites must follow this exact order.
     */
    public H3Metrics(long fetch_start_timestamp,
                     long dns_start_timestamp,
                     long dns_end_timestamp,
                     long connect_start_timestamp,
                     long secureConnectStart,
                     long secureConnectEnd,
                     long connect_end_timestamp,
                     long request_headers_start_timestamp,
                     long request_headers_end_timestamp,
                     long request_body_start_timestamp,
                     long request_body_end_timestamp,
                     long response_headers_start_timestamp,
                     long response_headers_end_timestamp,
                     long response_body_start_timestamp,
                     long response_body_end_timestamp,
                     long fetch_end_timestamp,
                     String local_address,
                     String local_port,
                     String remote_address,
                     String remote_port,
                     String network_protocol_name,
                     boolean is_reused_connection
    ) {

        // The boolean travels in the dispatch array as a Byte of 1 or 0. When a patch takes over,
        // every field keeps its default of 0, null or false.
        if (PatchProxy.isSupport(new Object[]{new Long(fetch_start_timestamp), new Long(dns_start_timestamp), new Long(dns_end_timestamp), new Long(connect_start_timestamp), new Long(secureConnectStart), new Long(secureConnectEnd), new Long(connect_end_timestamp), new Long(request_headers_start_timestamp), new Long(request_headers_end_timestamp), new Long(request_body_start_timestamp), new Long(request_body_end_timestamp), new Long(response_headers_start_timestamp), new Long(response_headers_end_timestamp), new Long(response_body_start_timestamp), new Long(response_body_end_timestamp), new Long(fetch_end_timestamp), local_address, local_port, remote_address, remote_port, network_protocol_name, new Byte(is_reused_connection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5302487)) {
            PatchProxy.accessDispatch(new Object[]{new Long(fetch_start_timestamp), new Long(dns_start_timestamp), new Long(dns_end_timestamp), new Long(connect_start_timestamp), new Long(secureConnectStart), new Long(secureConnectEnd), new Long(connect_end_timestamp), new Long(request_headers_start_timestamp), new Long(request_headers_end_timestamp), new Long(request_body_start_timestamp), new Long(request_body_end_timestamp), new Long(response_headers_start_timestamp), new Long(response_headers_end_timestamp), new Long(response_body_start_timestamp), new Long(response_body_end_timestamp), new Long(fetch_end_timestamp), local_address, local_port, remote_address, remote_port, network_protocol_name, new Byte(is_reused_connection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5302487);
            return;
        }

        fetch_start_timestamp_ = fetch_start_timestamp;
        dns_start_timestamp_ = dns_start_timestamp;
        dns_end_timestamp_ = dns_end_timestamp;
        connect_start_timestamp_ = connect_start_timestamp;
        // The camelCase parameters secureConnectStart and secureConnectEnd land in the snake_case
        // secure_connect fields; only the naming differs.
        secure_connect_start_timestamp_ = secureConnectStart;
        secure_connect_end_timestamp_ = secureConnectEnd;
        connect_end_timestamp_ = connect_end_timestamp;
        request_headers_start_timestamp_ = request_headers_start_timestamp;
        request_headers_end_timestamp_ = request_headers_end_timestamp;
        request_body_start_timestamp_ = request_body_start_timestamp;
        request_body_end_timestamp_ = request_body_end_timestamp;
        response_headers_start_timestamp_ = response_headers_start_timestamp;
        response_headers_end_timestamp_ = response_headers_end_timestamp;
        response_body_start_timestamp_ = response_body_start_timestamp;
        response_body_end_timestamp_ = response_body_end_timestamp;
        fetch_end_timestamp_ = fetch_end_timestamp;
        local_address_ = local_address;
        local_port_ = local_port;
        remote_address_ = remote_address;
        remote_port_ = remote_port;
        network_protocol_name_ = network_protocol_name;
        is_reused_connection_ = is_reused_connection;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
