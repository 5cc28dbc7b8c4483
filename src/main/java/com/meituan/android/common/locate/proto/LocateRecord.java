/*
 * Holds one location record as a protocol-buffer lite message: integer and boolean fields,
 * provider and network strings, primary and secondary Location2 messages, an ExtraInfo message,
 * and four repeated lists of Sample, WifiInfo, CellInfo and BssInfo entries. Builder2 edits its
 * own instance and reaches the record's final setters and add methods through static access
 * forwarders. getSerializedSize and writeTo walk fields 1 to 16 in the same order and skip zero,
 * false, empty and null values. dynamicMethod answers the library's requests for new instances,
 * builders, merges, stream parsing and the shared parser. Many methods first ask PatchProxy
 * whether a redirect takes the call and, if it does, return its result instead of running their
 * own body.
 */
package com.meituan.android.common.locate.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.Objects;

/**
 * Field numbers are fixed by the wire code: type 1, enabled 2, samples 3, primaryLocation 4,
 * secondaryLocation 5, wifiInfos 6, cellInfos 7, extra 8, bssInfos 9, provider 10, count 11, valid
 * 12, network 13, kind 14, level 15, status 16. getSerializedSize, writeTo and the stream parser
 * in dynamicMethod must stay in step with that numbering.
 */
public final class LocateRecord extends GeneratedMessageLite<LocateRecord, LocateRecord.Builder2> implements MessageLiteOrBuilder {
    /**
     * Starts null. Each guarded method passes it to PatchProxy.isSupport together with its boxed
     * arguments and its own constant, and runs its body only when that check declines.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared empty record, frozen in the static block. newBuilder and the Builder2 constructor
     * start from it, GET_PARSER builds the parser around it, and dynamicMethod returns it for
     * several requests.
     */
    public static final LocateRecord DEFAULT_INSTANCE = new LocateRecord();
    /**
     * The three message fields stay null until set or parsed. Serialization tests null directly,
     * while the getters return the sub-message's default instance so that callers never receive
     * null.
     */
    public ExtraInfo extra;
    public Location2 primaryLocation;
    public Location2 secondaryLocation;
    /**
     * Volatile so that the double-checked lock in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    public static volatile Parser<LocateRecord> PARSER;
    /**
     * The constructor starts both strings as empty and their setters reject null.
     * getSerializedSize, writeTo and VISIT call isEmpty on them, so a null here would throw during
     * serialization or merging.
     */
    public String network;
    public String provider;
    /**
     * For these integer fields, zero means absent. Zero is neither written nor counted, so a
     * record with kind set to 0 serializes the same as one where kind was never set.
     */
    public int kind;
    public int level;
    public int status;
    /**
     * As with the integers, false is treated as not present, so only true values reach the wire.
     */
    public boolean enabled;
    public int type;
    /**
     * Repeated fields. They start as the library's shared empty lists and are replaced by mutable
     * copies before the first add.
     */
    public Internal.ProtobufList<Sample> samples;
    public Internal.ProtobufList<WifiInfo> wifiInfos;
    public Internal.ProtobufList<CellInfo> cellInfos;
    public Internal.ProtobufList<BssInfo> bssInfos;
    public int count;
    public boolean valid;
    /**
     * The only place it is written is the VISIT merge, which ORs in the other record's bits when
     * the merge visitor is used.
     */
    public int bitField0;

    static {
        // Freezing the shared default makes its lists unmodifiable, so anything that starts from
        // it must copy before it writes.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The lists start as shared empty lists and the strings as empty. The serialization code
     * relies on both never being null.
     */
    public LocateRecord() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13918083)) {
            PatchProxy.accessDispatch(args, this, redirect, 13918083);
            return;
        }
        // These lists cannot be modified. ensure…IsMutable and the stream parser swap in a
        // modifiable copy before the first add.
        samples = GeneratedMessageLite.emptyProtobufList();
        wifiInfos = GeneratedMessageLite.emptyProtobufList();
        cellInfos = GeneratedMessageLite.emptyProtobufList();
        bssInfos = GeneratedMessageLite.emptyProtobufList();
        provider = "";
        network = "";
    }

    // Static forwarders through which Builder2 mutates the message it wraps.
    public static void accessSetType(LocateRecord locateRecord, int value) {
        locateRecord.setType(value);
    }

    /**
     * Each add forwarder is used by the matching Builder2 method only after copyOnWrite, so the
     * record it changes belongs to that builder.
     */
    public static void accessAddBssInfo(LocateRecord locateRecord, BssInfo.Builder builder) {
        locateRecord.addBssInfo(builder);
    }

    public static void accessAddCellInfo(LocateRecord locateRecord, CellInfo.Builder builder) {
        locateRecord.addCellInfo(builder);
    }

    public static void accessSetExtra(LocateRecord locateRecord, ExtraInfo.Builder builder) {
        locateRecord.setExtra(builder);
    }

    public static void accessAddSample(LocateRecord locateRecord, Sample.Builder builder) {
        locateRecord.addSample(builder);
    }

    public static void accessSetPrimaryLocation(LocateRecord locateRecord, Location2.Builder builder) {
        locateRecord.setPrimaryLocation(builder);
    }

    public static void accessAddWifiInfo(LocateRecord locateRecord, WifiInfo.Builder builder) {
        locateRecord.addWifiInfo(builder);
    }

    /**
     * A null value passes through this forwarder unchanged and is rejected inside setProvider with
     * a NullPointerException.
     */
    public static void accessSetProvider(LocateRecord locateRecord, String value) {
        locateRecord.setProvider(value);
    }

    public static void accessSetEnabled(LocateRecord locateRecord, boolean value) {
        locateRecord.setEnabled(value);
    }

    public static void accessSetCount(LocateRecord locateRecord, int value) {
        locateRecord.setCount(value);
    }

    public static void accessSetSecondaryLocation(LocateRecord locateRecord, Location2.Builder builder) {
        locateRecord.setSecondaryLocation(builder);
    }

    public static void accessSetNetwork(LocateRecord locateRecord, String value) {
        locateRecord.setNetwork(value);
    }

    public static void accessSetValid(LocateRecord locateRecord, boolean value) {
        locateRecord.setValid(value);
    }

    public static void accessSetKind(LocateRecord locateRecord, int value) {
        locateRecord.setKind(value);
    }

    public static void accessSetLevel(LocateRecord locateRecord, int value) {
        locateRecord.setLevel(value);
    }

    public static void accessSetStatus(LocateRecord locateRecord, int value) {
        locateRecord.setStatus(value);
    }

    /**
     * Without a redirect, this derives a builder from the frozen default record, so every new
     * builder starts with all fields at zero, false or empty.
     */
    public static Builder2 newBuilder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = new Object[0];
        return (Builder2) (PatchProxy.isSupport(args, null, redirect, 1443724) ? PatchProxy.accessDispatch(args, null, redirect, 1443724) : DEFAULT_INSTANCE.toBuilder());
    }

    public static LocateRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each setter follows the same pattern: the patch check, then copyOnWrite so the builder owns
     * a mutable instance, then the record's access forwarder, and finally it returns this so calls
     * can be chained.
     */
    public static final class Builder2 extends GeneratedMessageLite.Builder<LocateRecord, Builder2> implements MessageLiteOrBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The helper argument is ignored. This form exists so that NEW_BUILDER in dynamicMethod
         * can create a builder with a typed null.
         */
        public Builder2(MessageBuilderHelper messageBuilderHelper) {
            this();
        }

        public Builder2() {
            // The builder starts on the frozen default instance. copyOnWrite in each setter is
            // what keeps that shared instance from being changed.
            super(LocateRecord.getDefaultInstance());
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 10036409)) {
                PatchProxy.accessDispatch(args, this, redirect, 10036409);
            }
        }

        public Builder2 setEnabled(boolean flag) {
            // The boolean is boxed as a Byte, 1 for true and 0 for false, for the redirect's
            // argument array. The body below still uses the original flag.
            Object[] args = {new Byte(flag ? (byte) 1 : 0)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 9523891)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 9523891);
            }
            // Must come before the forwarder call. Without it, the write could land on the shared
            // default or on a record an earlier build call has already handed out.
            copyOnWrite();
            LocateRecord.accessSetEnabled(instance, flag);
            return this;
        }

        public Builder2 setCount(int value) {
            Object[] args = {new Integer(value)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 7071077)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 7071077);
            }
            copyOnWrite();
            LocateRecord.accessSetCount(instance, value);
            return this;
        }

        /**
         * Replaces the whole secondary location with a message built from the given builder.
         * Unlike parsing a repeated field 5, nothing from the previous value is merged in.
         */
        public Builder2 setSecondaryLocation(Location2.Builder builderForValue) {
            Object[] args = {builderForValue};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 3536099)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 3536099);
            }
            copyOnWrite();
            LocateRecord.accessSetSecondaryLocation(instance, builderForValue);
            return this;
        }

        /**
         * Passing null reaches Objects.requireNonNull in the record's setNetwork and throws a
         * NullPointerException. copyOnWrite has already run by then.
         */
        public Builder2 setNetwork(String value) {
            Object[] args = {value};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 8183809)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 8183809);
            }
            copyOnWrite();
            LocateRecord.accessSetNetwork(instance, value);
            return this;
        }

        /**
         * Setting false is the same as clearing the field, because false is never written or
         * counted.
         */
        public Builder2 setValid(boolean value) {
            Object[] args = {new Byte(value ? (byte) 1 : 0)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 10889984)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 10889984);
            }
            copyOnWrite();
            LocateRecord.accessSetValid(instance, value);
            return this;
        }

        public Builder2 setKind(int value) {
            Object[] args = {new Integer(value)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 3628687)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 3628687);
            }
            copyOnWrite();
            LocateRecord.accessSetKind(instance, value);
            return this;
        }

        public Builder2 setLevel(int value) {
            Object[] args = {new Integer(value)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 3887404)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 3887404);
            }
            copyOnWrite();
            LocateRecord.accessSetLevel(instance, value);
            return this;
        }

        public Builder2 setStatus(int value) {
            Object[] args = {new Integer(value)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 4073364)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 4073364);
            }
            copyOnWrite();
            LocateRecord.accessSetStatus(instance, value);
            return this;
        }

        public Builder2 setType(int value) {
            Object[] args = {new Integer(value)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 649938)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 649938);
            }
            copyOnWrite();
            LocateRecord.accessSetType(instance, value);
            return this;
        }

        /**
         * Appends one entry per call. Calling it twice with the same builder stores two entries,
         * one for each build.
         */
        public Builder2 addBssInfo(BssInfo.Builder builderForValue) {
            Object[] args = {builderForValue};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 16021591)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 16021591);
            }
            copyOnWrite();
            LocateRecord.accessAddBssInfo(instance, builderForValue);
            return this;
        }

        public Builder2 addCellInfo(CellInfo.Builder builderForValue) {
            Object[] args = {builderForValue};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 605296)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 605296);
            }
            copyOnWrite();
            LocateRecord.accessAddCellInfo(instance, builderForValue);
            return this;
        }

        /**
         * Overwrites any earlier extra with a freshly built message and does not merge with it.
         */
        public Builder2 setExtra(ExtraInfo.Builder builderForValue) {
            Object[] args = {builderForValue};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 881693)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 881693);
            }
            copyOnWrite();
            LocateRecord.accessSetExtra(instance, builderForValue);
            return this;
        }

        public Builder2 addSample(Sample.Builder builderForValue) {
            Object[] args = {builderForValue};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 5484343)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 5484343);
            }
            copyOnWrite();
            LocateRecord.accessAddSample(instance, builderForValue);
            return this;
        }

        public Builder2 setPrimaryLocation(Location2.Builder builderForValue) {
            Object[] args = {builderForValue};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 2900538)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 2900538);
            }
            copyOnWrite();
            LocateRecord.accessSetPrimaryLocation(instance, builderForValue);
            return this;
        }

        public Builder2 addWifiInfo(WifiInfo.Builder builderForValue) {
            Object[] args = {builderForValue};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 7542445)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 7542445);
            }
            copyOnWrite();
            LocateRecord.accessAddWifiInfo(instance, builderForValue);
            return this;
        }

        /**
         * Null is rejected downstream by the record's setProvider. An empty string is accepted but
         * leaves field 10 out of the serialized form.
         */
        public Builder2 setProvider(String value) {
            Object[] args = {value};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 12955342)) {
                return (Builder2) PatchProxy.accessDispatch(args, this, redirect, 12955342);
            }
            copyOnWrite();
            LocateRecord.accessSetProvider(instance, value);
            return this;
        }
    }

    /**
     * Returns the Location2 default instance when the field is null. For that reason, callers
     * cannot use this getter to tell an unset field from an empty one; serialization tests the
     * field itself.
     */
    public Location2 getPrimaryLocation() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, 13747337)) {
            return (Location2) PatchProxy.accessDispatch(args, this, redirect, 13747337);
        }
        Location2 location2 = this.primaryLocation;
        return location2 == null ? Location2.getDefaultInstance() : location2;
    }

    public final void setType(int value) {
        this.type = value;
    }

    /**
     * Builds the entry from the builder and appends it to the end of bssInfos.
     * ensureBssInfosIsMutable must run first, because the list may still be the shared
     * unmodifiable empty list.
     */
    public final void addBssInfo(BssInfo.Builder builderForValue) {
        Object[] args = {builderForValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11893598)) {
            PatchProxy.accessDispatch(args, this, redirect, 11893598);
            return;
        }
        ensureBssInfosIsMutable();
        this.bssInfos.add(builderForValue.build());
    }

    public final void addCellInfo(CellInfo.Builder builderForValue) {
        Object[] args = {builderForValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3023392)) {
            PatchProxy.accessDispatch(args, this, redirect, 3023392);
            return;
        }
        ensureCellInfosIsMutable();
        this.cellInfos.add(builderForValue.build());
    }

    /**
     * Stores the built ExtraInfo, replacing any earlier value. After this call, field 8 counts as
     * present for serialization even if every field inside it is empty.
     */
    public final void setExtra(ExtraInfo.Builder builderForValue) {
        Object[] args = {builderForValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12742751)) {
            PatchProxy.accessDispatch(args, this, redirect, 12742751);
        } else {
            this.extra = builderForValue.build();
        }
    }

    public final void addSample(Sample.Builder builderForValue) {
        Object[] args = {builderForValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8699336)) {
            PatchProxy.accessDispatch(args, this, redirect, 8699336);
            return;
        }
        ensureSamplesIsMutable();
        this.samples.add(builderForValue.build());
    }

    /**
     * Replaces primaryLocation outright. Only the stream parser merges a second occurrence of
     * field 4 into an existing value.
     */
    public final void setPrimaryLocation(Location2.Builder builderForValue) {
        Object[] args = {builderForValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13794059)) {
            PatchProxy.accessDispatch(args, this, redirect, 13794059);
        } else {
            this.primaryLocation = builderForValue.build();
        }
    }

    public final void addWifiInfo(WifiInfo.Builder builderForValue) {
        Object[] args = {builderForValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11964210)) {
            PatchProxy.accessDispatch(args, this, redirect, 11964210);
            return;
        }
        ensureWifiInfosIsMutable();
        this.wifiInfos.add(builderForValue.build());
    }

    /**
     * Objects.requireNonNull throws before the assignment, so the field is never set to null. An
     * empty string is stored, but field 10 is then treated as absent.
     */
    public final void setProvider(String value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14635447)) {
            PatchProxy.accessDispatch(args, this, redirect, 14635447);
            return;
        }
        Objects.requireNonNull(value);
        this.provider = value;
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Same null-to-default rule as getPrimaryLocation, applied to field 5.
     */
    public Location2 getSecondaryLocation() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, 2233428)) {
            return (Location2) PatchProxy.accessDispatch(args, this, redirect, 2233428);
        }
        Location2 location2 = this.secondaryLocation;
        return location2 == null ? Location2.getDefaultInstance() : location2;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final void setSecondaryLocation(Location2.Builder builderForValue) {
        Object[] args = {builderForValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1408874)) {
            PatchProxy.accessDispatch(args, this, redirect, 1408874);
        } else {
            this.secondaryLocation = builderForValue.build();
        }
    }

    /**
     * Same null check as setProvider. The network string becomes field 13 when it is not empty.
     */
    public final void setNetwork(String value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3319400)) {
            PatchProxy.accessDispatch(args, this, redirect, 3319400);
            return;
        }
        Objects.requireNonNull(value);
        this.network = value;
    }

    public final void setValid(boolean value) {
        this.valid = value;
    }

    /**
     * Adds up the encoded size of each present field in writeTo's order. For example, enabled set
     * to true adds computeBoolSize(2, true), which is one tag byte plus one value byte, so 2
     * bytes; a provider of "abc" adds one tag byte, one length byte and three data bytes, so 5
     * bytes.
     */
    @Override
    public int getSerializedSize() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, 14258289)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 14258289)).intValue();
        }
        int bssIndex = 0;
        // A value of -1 means the size has not been computed yet. Once stored at the end of the
        // method, the cached value is returned on every later call without looking at the fields
        // again.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        int type = this.type;
        // Fields 1, 11, 14, 15 and 16 are added only when they are not zero. Their sizes come from
        // CodedOutputStream.f, the same call used for all five.
        if (type != 0) {
            size = 0 + CodedOutputStream.f(1, type);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            size += CodedOutputStream.computeBoolSize(2, enabled);
        }
        // Each list element adds its own tagged, length-prefixed size. An empty list adds nothing,
        // and repeated entries are all counted.
        for (int i = 0; i < this.samples.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, this.samples.get(i));
        }
        // The test is on the field itself, not on the getter, because the getter would return a
        // default instance and count a field that writeTo does not write.
        if (this.primaryLocation != null) {
            size += CodedOutputStream.computeMessageSize(4, getPrimaryLocation());
        }
        if (this.secondaryLocation != null) {
            size += CodedOutputStream.computeMessageSize(5, getSecondaryLocation());
        }
        for (int i = 0; i < this.wifiInfos.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, this.wifiInfos.get(i));
        }
        for (int i = 0; i < this.cellInfos.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, this.cellInfos.get(i));
        }
        if (this.extra != null) {
            size += CodedOutputStream.computeMessageSize(8, getExtra());
        }
        // Same per-element sum as the other repeated fields, written as a while loop over
        // bssIndex.
        while (bssIndex < this.bssInfos.size()) {
            size += CodedOutputStream.computeMessageSize(9, this.bssInfos.get(bssIndex));
            bssIndex++;
        }
        // Strings are counted only when not empty, which mirrors the isEmpty tests in writeTo.
        if (!this.provider.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, getProvider());
        }
        int count = this.count;
        if (count != 0) {
            size += CodedOutputStream.f(11, count);
        }
        boolean valid = this.valid;
        if (valid) {
            size += CodedOutputStream.computeBoolSize(12, valid);
        }
        if (!this.network.isEmpty()) {
            size += CodedOutputStream.computeStringSize(13, getNetwork());
        }
        int kind = this.kind;
        if (kind != 0) {
            size += CodedOutputStream.f(14, kind);
        }
        int level = this.level;
        if (level != 0) {
            size += CodedOutputStream.f(15, level);
        }
        int status = this.status;
        // Field 16 is the only one whose tag needs two bytes, because (16 << 3) | 0 equals 128 and
        // does not fit in one varint byte.
        if (status != 0) {
            size += CodedOutputStream.f(16, status);
        }
        // Cached so that later size queries, and writeTo callers that query the size first, skip
        // the recomputation.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Falls back to ExtraInfo's default instance when extra is null, just as the location getters
     * fall back to Location2's default.
     */
    public ExtraInfo getExtra() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, 1490338)) {
            return (ExtraInfo) PatchProxy.accessDispatch(args, this, redirect, 1490338);
        }
        ExtraInfo extraInfo = this.extra;
        return extraInfo == null ? ExtraInfo.getDefaultInstance() : extraInfo;
    }

    public final void setKind(int value) {
        this.kind = value;
    }

    /**
     * Must skip exactly the values that getSerializedSize skips, in the same order. If the two
     * drift apart, the cached size no longer matches the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = {out};
        if (PatchProxy.isSupport(args, this, redirect, 2663301)) {
            PatchProxy.accessDispatch(args, this, redirect, 2663301);
            return;
        }
        // Integer fields 1, 11, 14, 15 and 16 go through out.w with their field number, and only
        // when not zero.
        int type = this.type;
        if (type != 0) {
            out.w(1, type);
        }
        boolean enabled = this.enabled;
        if (enabled) {
            out.writeBool(2, enabled);
        }
        // Each element is written as its own field 3 entry, so list order is kept on the wire.
        for (int i = 0; i < this.samples.size(); i++) {
            out.writeMessage(3, this.samples.get(i));
        }
        // The field is tested directly, so an unset primary location produces no bytes.
        if (this.primaryLocation != null) {
            out.writeMessage(4, getPrimaryLocation());
        }
        if (this.secondaryLocation != null) {
            out.writeMessage(5, getSecondaryLocation());
        }
        for (int i = 0; i < this.wifiInfos.size(); i++) {
            out.writeMessage(6, this.wifiInfos.get(i));
        }
        for (int i = 0; i < this.cellInfos.size(); i++) {
            out.writeMessage(7, this.cellInfos.get(i));
        }
        if (this.extra != null) {
            out.writeMessage(8, getExtra());
        }
        for (int i = 0; i < this.bssInfos.size(); i++) {
            out.writeMessage(9, this.bssInfos.get(i));
        }
        // Empty strings are left out here and in getSerializedSize. A reader cannot tell an empty
        // provider from one that was never set.
        if (!this.provider.isEmpty()) {
            out.writeString(10, getProvider());
        }
        int count = this.count;
        if (count != 0) {
            out.w(11, count);
        }
        boolean valid = this.valid;
        if (valid) {
            out.writeBool(12, valid);
        }
        if (!this.network.isEmpty()) {
            out.writeString(13, getNetwork());
        }
        int kind = this.kind;
        if (kind != 0) {
            out.w(14, kind);
        }
        int level = this.level;
        if (level != 0) {
            out.w(15, level);
        }
        int status = this.status;
        if (status != 0) {
            out.w(16, status);
        }
    }

    /**
     * Never null, because the constructor and setProvider keep it non-null.
     */
    public String getProvider() {
        return this.provider;
    }

    public final void setLevel(int value) {
        this.level = value;
    }

    public String getNetwork() {
        return this.network;
    }

    public final void setStatus(int value) {
        this.status = value;
    }

    /**
     * The library calls this with a request code. The cases cover creating instances and builders,
     * freezing, merging from another record or from a stream, and handing out the parser.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = {method, arg0, arg1};
        if (PatchProxy.isSupport(args, this, redirect, 15791253)) {
            return PatchProxy.accessDispatch(args, this, redirect, 15791253);
        }
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A fresh record with empty lists and strings. The library fills it in when
                // parsing or copying.
                return new LocateRecord();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only the four lists need freezing here. The scalar and message fields are not
            // changed in this case.
            case MAKE_IMMUTABLE:
                this.samples.makeImmutable();
                this.wifiInfos.makeImmutable();
                this.cellInfos.makeImmutable();
                this.bssInfos.makeImmutable();
                return null;
            case NEW_BUILDER:
                // Calls the Builder2 constructor that takes a helper and ignores it, so the
                // builder starts on the default instance.
                return new Builder2((MessageBuilderHelper) null);
            // arg0 is the visitor and arg1 is the other record. For each field, the visitor
            // receives a presence flag and value for both sides, and its result becomes this
            // record's value.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LocateRecord locateRecord = (LocateRecord) arg1;
                int type = this.type;
                boolean typePresent = type != 0;
                int otherType = locateRecord.type;
                // Presence for integers means not zero. With the merge visitor, this.type = 3 and
                // other.type = 0 keeps 3, while other.type = 5 gives 5.
                this.type = visitor.visitInt(typePresent, type, otherType != 0, otherType);
                boolean enabled = this.enabled;
                boolean otherEnabled = locateRecord.enabled;
                // For booleans, the value also serves as its own presence flag, so merging in a
                // record with false never clears a true here.
                this.enabled = visitor.visitBoolean(enabled, enabled, otherEnabled, otherEnabled);
                // For lists and messages, the visitor decides how the two sides combine, and the
                // result is stored back into this record.
                this.samples = visitor.visitList(this.samples, locateRecord.samples);
                this.primaryLocation = (Location2) visitor.visitMessage(this.primaryLocation, locateRecord.primaryLocation);
                this.secondaryLocation = (Location2) visitor.visitMessage(this.secondaryLocation, locateRecord.secondaryLocation);
                this.wifiInfos = visitor.visitList(this.wifiInfos, locateRecord.wifiInfos);
                this.cellInfos = visitor.visitList(this.cellInfos, locateRecord.cellInfos);
                this.extra = (ExtraInfo) visitor.visitMessage(this.extra, locateRecord.extra);
                this.bssInfos = visitor.visitList(this.bssInfos, locateRecord.bssInfos);
                this.provider = visitor.visitString(!this.provider.isEmpty(), this.provider, !locateRecord.provider.isEmpty(), locateRecord.provider);
                int count = this.count;
                boolean countPresent = count != 0;
                int otherCount = locateRecord.count;
                this.count = visitor.visitInt(countPresent, count, otherCount != 0, otherCount);
                boolean valid = this.valid;
                boolean otherValid = locateRecord.valid;
                this.valid = visitor.visitBoolean(valid, valid, otherValid, otherValid);
                // true ^ isEmpty() equals !isEmpty(). The other record's network counts as present
                // only when it is not empty, the same test used for provider.
                this.network = visitor.visitString(!this.network.isEmpty(), this.network, true ^ locateRecord.network.isEmpty(), locateRecord.network);
                int kind = this.kind;
                boolean kindPresent = kind != 0;
                int otherKind = locateRecord.kind;
                this.kind = visitor.visitInt(kindPresent, kind, otherKind != 0, otherKind);
                int level = this.level;
                boolean levelPresent = level != 0;
                int otherLevel = locateRecord.level;
                this.level = visitor.visitInt(levelPresent, level, otherLevel != 0, otherLevel);
                int status = this.status;
                boolean statusPresent = status != 0;
                int otherStatus = locateRecord.status;
                this.status = visitor.visitInt(statusPresent, status, otherStatus != 0, otherStatus);
                // The bit mask is combined only for the library's merge visitor. Other visitors
                // leave bitField0 as it was.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= locateRecord.bitField0;
                }
                return this;
            // arg0 is the input stream and arg1 the extension registry passed on to nested
            // messages. Each tag is (field number << 3) | wire type.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Read tagged fields until end of input or an unskippable tag.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 with wire type 0, and tag 16 is field 2. Tags 88,
                            // 96, 112 and 120 follow the same rule for fields 11, 12, 14 and 15.
                            if (tag == 8) {
                                this.type = input.j();
                            } else if (tag == 16) {
                                this.enabled = input.readBool();
                            } else if (tag == 26) {
                                // Tag 26 is (3 << 3) | 2, a length-prefixed field 3. The list is
                                // copied only if it is still unmodifiable, so each entry that
                                // follows is appended to the same list.
                                if (!this.samples.isModifiable()) {
                                    this.samples = GeneratedMessageLite.mutableCopy(this.samples);
                                }
                                this.samples.add(input.readMessage(Sample.parser(), extensionRegistry));
                            } else if (tag == 34) {
                                // When field 4 appears again, the earlier value is turned into a
                                // builder and the newly read message is merged over it. An unset
                                // field simply takes the new message.
                                Location2.Builder subBuilder = this.primaryLocation != null ? (Location2.Builder) this.primaryLocation.toBuilder() : null;
                                this.primaryLocation = input.readMessage(Location2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.primaryLocation);
                                    // buildPartial keeps the merged message even if the library's
                                    // initialization checks would fail.
                                    this.primaryLocation = subBuilder.buildPartial();
                                }
                            } else if (tag == 42) {
                                Location2.Builder subBuilder = this.secondaryLocation != null ? (Location2.Builder) this.secondaryLocation.toBuilder() : null;
                                this.secondaryLocation = input.readMessage(Location2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.secondaryLocation);
                                    this.secondaryLocation = subBuilder.buildPartial();
                                }
                            } else if (tag == 50) {
                                if (!this.wifiInfos.isModifiable()) {
                                    this.wifiInfos = GeneratedMessageLite.mutableCopy(this.wifiInfos);
                                }
                                this.wifiInfos.add(input.readMessage(WifiInfo.parser(), extensionRegistry));
                            } else if (tag == 58) {
                                if (!this.cellInfos.isModifiable()) {
                                    this.cellInfos = GeneratedMessageLite.mutableCopy(this.cellInfos);
                                }
                                this.cellInfos.add(input.readMessage(CellInfo.parser(), extensionRegistry));
                            } else if (tag == 66) {
                                // Tag 66 is field 8. It gets the same merge-on-repeat handling as
                                // the two location fields.
                                ExtraInfo.Builder subBuilder = this.extra != null ? (ExtraInfo.Builder) this.extra.toBuilder() : null;
                                this.extra = input.readMessage(ExtraInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.extra);
                                    this.extra = subBuilder.buildPartial();
                                }
                            } else if (tag == 74) {
                                // Tag 74 is field 9. Each occurrence appends one BssInfo in stream
                                // order.
                                if (!this.bssInfos.isModifiable()) {
                                    this.bssInfos = GeneratedMessageLite.mutableCopy(this.bssInfos);
                                }
                                this.bssInfos.add(input.readMessage(BssInfo.parser(), extensionRegistry));
                            } else if (tag == 82) {
                                this.provider = input.r();
                            } else if (tag == 88) {
                                this.count = input.j();
                            } else if (tag == 96) {
                                this.valid = input.readBool();
                            } else if (tag == 106) {
                                this.network = input.r();
                            } else if (tag == 112) {
                                this.kind = input.j();
                            } else if (tag == 120) {
                                this.level = input.j();
                            } else if (tag != 128) {
                                // skipField returning false ends the loop. Fields with other
                                // numbers are dropped and are not kept on the record.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                this.status = input.j();
                            }
                        } else {
                            // A tag of 0 from readTag marks the end of input and stops the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A parse error is wrapped in a RuntimeException that carries this partly
                        // filled record as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException ioException) {
                        // Other I/O failures are first turned into an
                        // InvalidProtocolBufferException with the same message and the partial
                        // record, then wrapped the same way.
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the class object ensures that concurrent callers
                // create the parser only once, and the volatile field publishes it.
                if (PARSER == null) {
                    synchronized (LocateRecord.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any request code not listed above is refused with UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
        // The stream-merge and default-instance cases break out of the switch and return the
        // shared default instance from here.
        return DEFAULT_INSTANCE;
    }

    /**
     * Replaces samples with a modifiable copy only when the current list cannot be modified. Once
     * a list is modifiable, later calls do nothing.
     */
    public final void ensureSamplesIsMutable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, 4829462)) {
            PatchProxy.accessDispatch(args, this, redirect, 4829462);
        } else if (!this.samples.isModifiable()) {
            this.samples = GeneratedMessageLite.mutableCopy(this.samples);
        }
    }

    /**
     * Same copy-if-frozen rule for wifiInfos. addWifiInfo calls it before each append.
     */
    public final void ensureWifiInfosIsMutable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, 4165183)) {
            PatchProxy.accessDispatch(args, this, redirect, 4165183);
        } else if (!this.wifiInfos.isModifiable()) {
            this.wifiInfos = GeneratedMessageLite.mutableCopy(this.wifiInfos);
        }
    }

    /**
     * Same rule for cellInfos, used by addCellInfo.
     */
    public final void ensureCellInfosIsMutable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, 8385707)) {
            PatchProxy.accessDispatch(args, this, redirect, 8385707);
        } else if (!this.cellInfos.isModifiable()) {
            this.cellInfos = GeneratedMessageLite.mutableCopy(this.cellInfos);
        }
    }

    /**
     * Same rule for bssInfos, used by addBssInfo. The stream parser repeats this check inline.
     */
    public final void ensureBssInfosIsMutable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, 12975035)) {
            PatchProxy.accessDispatch(args, this, redirect, 12975035);
        } else if (!this.bssInfos.isModifiable()) {
            this.bssInfos = GeneratedMessageLite.mutableCopy(this.bssInfos);
        }
    }
}
