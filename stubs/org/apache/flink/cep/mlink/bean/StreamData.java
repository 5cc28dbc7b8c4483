// Stand-in for the AI-data SDK's CEP port (org.apache.flink.cep.mlink.bean): one event of a matched pattern.
package org.apache.flink.cep.mlink.bean;

public class StreamData {
}
