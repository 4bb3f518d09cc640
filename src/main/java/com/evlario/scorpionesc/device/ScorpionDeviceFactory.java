/*
 * Builds a ScorpionDevice from one long table of register definitions. It first assembles Guava
 * Converter chains that decode raw bytes into typed values. It then pairs every named reading or
 * setting with a Region, a RawRegion address pair and one of those chains, and hands the finished
 * list to a ReliableRegionChannel. Calibration entries are defined first and looked up by name, so
 * that the voltage, current and temperature chains can hold the very Region objects they scale by.
 * The same call also stores a log-record converter in a static field, and most of the private
 * helpers at the end just wrap one constructor each so that the definition table stays short.
 */
package com.evlario.scorpionesc.device;

import android.content.Context;

import com.google.common.base.Converter;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.evlario.scorpionesc.channel.ReliableRegionChannel;
import com.evlario.scorpionesc.converter.Converter2Option;
import com.evlario.scorpionesc.converter.ConverterAddFloatRegion;
import com.evlario.scorpionesc.converter.ConverterAlignTo;
import com.evlario.scorpionesc.converter.ConverterByte2Boolean;
import com.evlario.scorpionesc.converter.ConverterByte2RegionFlags;
import com.evlario.scorpionesc.converter.ConverterFloat2RoundedFloat;
import com.evlario.scorpionesc.converter.ConverterFloat2String;
import com.evlario.scorpionesc.converter.ConverterFracShort2PercentFloat;
import com.evlario.scorpionesc.converter.ConverterInt2Float;
import com.evlario.scorpionesc.converter.ConverterInt2String;
import com.evlario.scorpionesc.converter.ConverterMultFloat;
import com.evlario.scorpionesc.converter.ConverterMultFloatRegion;
import com.evlario.scorpionesc.converter.ConverterRaw2AsciiString;
import com.evlario.scorpionesc.converter.ConverterRaw2Byte;
import com.evlario.scorpionesc.converter.ConverterRaw2Float;
import com.evlario.scorpionesc.converter.ConverterRaw2HexString;
import com.evlario.scorpionesc.converter.ConverterRaw2RegionLogItem;
import com.evlario.scorpionesc.converter.ConverterRaw2Short;
import com.evlario.scorpionesc.converter.ConverterRawReverse;
import com.evlario.scorpionesc.converter.ConverterShort2Int;
import com.evlario.scorpionesc.converter.ConverterUByte2Int;
import com.evlario.scorpionesc.converter.ConverterUShort2Int;
import com.evlario.scorpionesc.region.RawRegion;
import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.RegionDefinition;
import com.evlario.scorpionesc.region.description.RegionDescription;
import com.evlario.scorpionesc.region.description.RegionFlag;
import com.evlario.scorpionesc.region.description.RegionFlags;
import com.evlario.scorpionesc.region.description.RegionValueDescription;
import com.evlario.scorpionesc.region.description.ResourcefulNumberRegionValueDescription;
import com.evlario.scorpionesc.region.description.ResourcefulOptionsListRegionValueDescription;
import com.evlario.scorpionesc.region.description.ResourcefulRegionDescription;
import com.evlario.scorpionesc.region.description.ResourcefulRegionValueDescription;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: all work happens in the static createDevice, and the only static field
 * it owns is regionLogConverter, which that method overwrites.
 */
public class ScorpionDeviceFactory {
    /**
     * Assigned by every createDevice call to a ConverterRaw2RegionLogItem built from that call's
     * chains. It is null until the first call, and a later call replaces it, so it always reflects
     * the most recently created device.
     */
    public static Converter regionLogConverter;
    /**
     * Each call builds fresh converters, Regions and a fresh channel. Work runs in a fixed order:
     * resources, converter chains, calibration definitions, the chains that depend on calibration
     * Regions, the log converter, the remaining definitions, then the name map and the device.
     */
    public static ScorpionDevice createDevice(Context context) throws IOException {
        // The context's Resources are handed to both resource-backed description classes before
        // any description object in this method is constructed. The context itself is not used
        // again until the channel is built at the end.
        ResourcefulRegionDescription.setResources(context.getResources());
        ResourcefulRegionValueDescription.setResources(context.getResources());

        // cr (ConverterRawReverse) is put in front of every multi-byte numeric and hex decoder
        // below. The one-byte decoder cbyte and the ASCII decoder cas take the raw bytes without
        // it.
        ConverterRawReverse cr = new ConverterRawReverse();
        ConverterRaw2Byte cbyte = new ConverterRaw2Byte();
        ConverterRaw2AsciiString cas = new ConverterRaw2AsciiString();
        // Guava's andThen gives a converter whose forward direction runs this stage and then the
        // next. Its backward direction runs the next stage's backward step first. Every chain
        // below therefore decodes in the order written and encodes in the opposite order.
        Converter crshort = cr.andThen(new ConverterRaw2Short());
        Converter crfloat = cr.andThen(new ConverterRaw2Float());
        Converter crhex = cr.andThen(new ConverterRaw2HexString());
        ConverterShort2Int cs2i = new ConverterShort2Int();
        ConverterInt2Float ci2f = new ConverterInt2Float();
        // reverse() swaps the two directions. crucharfloatf's forward step is ConverterInt2Float's
        // backward step, so appending it to a float chain turns that chain's output into
        // ConverterInt2Float's input type.
        Converter crucharfloatf = new ConverterInt2Float().reverse();
        new ConverterInt2String();
        new ConverterFloat2String();
        // cs2pf is built with the no-argument constructor and is used inside cs2f. The other
        // instance, in cs2fReversed, passes (byte) 0 instead.
        ConverterFracShort2PercentFloat cs2pf = new ConverterFracShort2PercentFloat();
        // cs2fReversed begins at ConverterFracShort2PercentFloat rather than at raw bytes, so it
        // has to sit behind a decoding chain. It is only used behind crushortf, in
        // crushortint100percent.
        Converter cs2fReversed = new ConverterFracShort2PercentFloat((byte) 0).andThen(crucharfloatf);
        // These chains all start from raw bytes through crshort. crshortint stops at the int,
        // crshortfloat continues to a float, and cs2f hands the int to cs2pf instead of ci2f.
        // cs2fRounded then adds ConverterFloat2RoundedFloat after cs2f.
        Converter crshortint = crshort.andThen(cs2i);
        Converter crshortfloat = crshortint.andThen(ci2f);
        Converter cs2f = crshortint.andThen(cs2pf);
        Converter cs2fRounded = cs2f.andThen(new ConverterFloat2RoundedFloat());
        // cs2f followed by the reversed int/float stage. It is the first converter given to
        // regionLogConverter, decodes state_of_throttle_stick, and serves most of the fr16 and f16
        // settings.
        Converter cs2i100Reversed = cs2f.andThen(crucharfloatf);

        // Both one-byte chains read a single byte through cbyte with no cr stage. crboolbyte feeds
        // the two boolean settings; crchucharbyte feeds the unsigned eight-bit numbers (punch
        // start, the two curve norms and boost speed).
        final Converter crboolbyte = cbyte.andThen(new ConverterByte2Boolean());
        final Converter crchucharbyte = cbyte.andThen(new ConverterUByte2Int());
        // crushortf reads two bytes through crshort and then applies ConverterUShort2Int.
        // crushortint10 continues with ConverterInt2Float, ConverterMultFloat(10) and the reversed
        // int/float stage, and it decodes the boost and turbo rpm settings.
        final Converter crushortf = crshort.andThen(new ConverterUShort2Int());
        final Converter crushortint10 = crushortf.andThen(ci2f).andThen(multFloat(10)).andThen(crucharfloatf);
        // Reuses crushortf's two-byte read and then runs cs2fReversed on the result.
        // Mtr_angle_advance, boost_timing_max_fr16 and turbo_timing_fr16 use it.
        final Converter crushortint100percent= crushortf.andThen(cs2fReversed);
        // Stage order: cs2f, reversed int/float, ConverterInt2Float, ConverterMultFloat(0.6f),
        // then reversed int/float again. The 0.6 factor is therefore applied to a value that has
        // already passed through the int form once. Only the two turbo per-100-ms settings use
        // this chain.
        final Converter crbuyte100ms = cs2f.andThen(crucharfloatf).andThen(ci2f).andThen(multFloat(0.6f)).andThen(crucharfloatf);
        // ConverterAlignTo runs before the ASCII decoder and no cr stage is involved, so the
        // string bytes are read in stored order. Only the description setting uses this chain.
        final Converter cintbusy = new ConverterAlignTo().andThen(cas);

        // Calibration entries come first because the chains built after them look them up by name.
        // Each Region starts as 0f typed Float, which matters because thermistorConverter casts B
        // and RP values to Float. They all use access mode 1 with read-after-write off and
        // together occupy 0x2009C through 0x200BB.
        List<RegionDefinition> regionDefinitions = new ArrayList<>();
        // Each 4-byte float starts where the previous one ends: V3 at 0x2009C plus 4 gives KV at
        // 0x200A0, and so on in steps of 4 up to IOffset at 0x200B4, which ends at 0x200B7.
        regionDefinitions.add(new RegionDefinition("V3", new Region(0f, Float.class), rawRegion(0x0002009C, 0x04, 1, false), crfloat));
        regionDefinitions.add(new RegionDefinition("KV", new Region(0f, Float.class), rawRegion(0x000200A0, 0x04, 1, false), crfloat));
        regionDefinitions.add(new RegionDefinition("KI", new Region(0f, Float.class), rawRegion(0x000200A4, 0x04, 1, false), crfloat));
        regionDefinitions.add(new RegionDefinition("RP0", new Region(0f, Float.class), rawRegion(0x000200A8, 0x04, 1, false), crfloat));
        regionDefinitions.add(new RegionDefinition("RP1",new Region(0f, Float.class), rawRegion(0x000200AC, 0x04, 1, false), crfloat));
        regionDefinitions.add(new RegionDefinition("VOffset",new Region(0f, Float.class), rawRegion(0x000200B0, 0x04, 1, false), crfloat));
        regionDefinitions.add(new RegionDefinition("IOffset", new Region(0f, Float.class), rawRegion(0x000200B4, 0x04, 1, false), crfloat));
        // B0 and B1 are 2-byte values decoded through crshortfloat instead of crfloat. B0 starts
        // at 0x200B8, right after IOffset, and B1 at 0x200BA ends at 0x200BB, just below
        // serial_number at 0x200BC.
        regionDefinitions.add(new RegionDefinition("B0", new Region(0f, Float.class), rawRegion(0x000200B8, 0x02, 1, false), crshortfloat));
        regionDefinitions.add(new RegionDefinition("B1", new Region(0f, Float.class), rawRegion(0x000200BA, 0x02, 1, false), crshortfloat));

        // At this point regionMap holds exactly the nine calibration entries and exists only for
        // the lookups that follow. It shares its Region objects with the final regions map. A key
        // not present here returns null, and that null would be passed into the converter being
        // built.
        final HashMap<String, Region> regionMap = new HashMap<>();

        // A repeated name would leave only the last Region under that key, while the list would
        // still hold both definitions.
        for(RegionDefinition regionDefinition : regionDefinitions) {
            regionMap.put(regionDefinition.name, regionDefinition.region);
        }

        // Stages: the short read as a float, times the V3 Region, times the KV Region, the
        // reversed ConverterMultFloat with 32767, then plus the VOffset Region. The region stages
        // receive Region objects rather than numbers read now. The same vconv object goes both to
        // regionLogConverter and to the voltage definition.
        final Converter vconv = crshortfloat
                .andThen(multFloatRegion(regionMap.get("V3")))
                .andThen(multFloatRegion(regionMap.get("KV")))
                .andThen(multFloatRounded(32767f))
                .andThen(addRegion(regionMap.get("VOffset")));

        // Same stage order as vconv, with KI as the second factor and IOffset as the offset.
        final Converter iconv = crshortfloat
                .andThen(multFloatRegion(regionMap.get("V3")))
                .andThen(multFloatRegion(regionMap.get("KI")))
                .andThen(multFloatRounded(32767f))
                .andThen(addRegion(regionMap.get("IOffset")));

        // Device temperature pairs B0 with RP0, and motor temperature pairs B1 with RP1. Both feed
        // the short-as-float reading into thermistorConverter, whose backward direction throws, so
        // these chains only decode.
        Converter tdevconv = crshortfloat.andThen(thermistorConverter(regionMap.get("B0"), regionMap.get("RP0")));
        Converter tmotconv = crshortfloat.andThen(thermistorConverter(regionMap.get("B1"), regionMap.get("RP1")));

        // Short read as a float, ConverterMultFloat(10), then the reversed int/float stage. Unlike
        // crushortint10, it starts from the signed short chain, not the unsigned one.
        Converter rpmconv = crshortfloat.andThen(multFloat(10)).andThen(crucharfloatf);

        // The six chains go in this order: throttle, voltage, current, device temperature, motor
        // temperature, rpm. They are the same objects later given to state_of_throttle_stick,
        // voltage, current, device_temperature, motor_temperature and motor_rpm, so the log
        // converter and those live readings decode identically.
        regionLogConverter = new ConverterRaw2RegionLogItem(cs2i100Reversed, vconv, iconv, tdevconv, tmotconv, rpmconv);

        // Telemetry block: 2-byte fields placed back to back from 0x0004 to 0x0010, each with
        // access mode 1 and read-after-write off. This chain is signed short as float, the 8128
        // stage, the ×100 stage, then int. The record count is not among the converters given to
        // regionLogConverter.
        regionDefinitions.add(new RegionDefinition("number_of_records_in_log",
            new Region(numberDescription(2131492962,
                    2131231072,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492964,
                    2131492963,
                    2131231073),
                    resourcefulDescription(2131231071,
                            2131231069,
                            2131231070)),
                rawRegion(
                        0x0004,
                        0x2, 1, false),
                crshortfloat.andThen(multFloatRounded(8128f)).andThen(multFloat(100)).andThen(crucharfloatf)));
        // Like all the telemetry readings, this uses numberDescription, which takes no option-list
        // ids. Settings further down use numberValueDescription with two extra ids. 0x0006 starts
        // right after the record count's two bytes at 0x0004.
        regionDefinitions.add(new RegionDefinition("state_of_throttle_stick",
            new Region(numberDescription(2131492973,
                    2131231153,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492975,
                    2131492974,
                    2131231154),
                    resourcefulDescription(2131231152,
                        2131231150,
                        2131231151)),
                        rawRegion(
                                0x0006,
                                0x2, 1, false),
                        cs2i100Reversed));
        // 0x0008 follows the throttle reading at 0x0006. vconv depends on the V3, KV and VOffset
        // Regions, which are in the same definition list handed to the channel. It uses
        // floatExtractor, whereas the count, throttle and rpm readings use integerExtractor.
        regionDefinitions.add(new RegionDefinition("voltage",
            new Region(numberDescription(2131231224,
                    2131231230,
                    ResourcefulRegionValueDescription.floatExtractor,
                    2131231228,
                    2131231227,
                    2131231231),
                    resourcefulDescription(2131231229,
                        2131231225,
                        2131231226)),
                rawRegion(
                    0x0008,
                    0x2, 1, false),
                    vconv));
        // 0x000A holds the current reading, decoded by iconv, which shares V3 with vconv but uses
        // KI and IOffset. This is also the third converter inside regionLogConverter.
        regionDefinitions.add(new RegionDefinition("current",
            new Region(numberDescription(2131230944,
                    2131230950,
                    ResourcefulRegionValueDescription.floatExtractor,
                    2131230948,
                    2131230947,
                    2131230951),
                    resourcefulDescription(2131230949,
                            2131230945,
                            2131230946)),
                rawRegion(
                    0x000A,
                    0x2, 1, false),
                    iconv));
        // 0x000C is decoded by tdevconv (B0 and RP0). A raw reading of 0 or 32767, or anything
        // outside that range, decodes to 0f rather than a temperature.
        regionDefinitions.add(new RegionDefinition("device_temperature",
            new Region(numberDescription(2131230967,
                    2131230973,
                    ResourcefulRegionValueDescription.floatExtractor,
                    2131230971,
                    2131230970,
                    2131230974),
                    resourcefulDescription(2131230972,
                            2131230968,
                            2131230969)),
                rawRegion(
                    0x000C,
                    0x2, 1, false),
                    tdevconv));
        // 0x000E is decoded by tmotconv (B1 and RP1), with the same 0-to-32767 rule and the same
        // 0f result outside it as the device temperature.
        regionDefinitions.add(new RegionDefinition("motor_temperature",
            new Region(numberDescription(2131231019,
                    2131231025,
                    ResourcefulRegionValueDescription.floatExtractor,
                    2131231023,
                    2131231022,
                    2131231026),
                    resourcefulDescription(2131231024,
                            2131231020,
                            2131231021)),
                rawRegion(
                    0x000E,
                    0x2, 1, false),
                    tmotconv));
        // 0x0010 ends the telemetry block at 0x0011. rpmconv is the sixth converter in
        // regionLogConverter.
        regionDefinitions.add(new RegionDefinition("motor_rpm",
            new Region( numberDescription(2131492947,
                    2131231017,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492949,
                    2131492948,
                    2131231018),
                    resourcefulDescription(2131231016,
                            2131231014,
                            2131231015)),
                rawRegion(
                    0x0010,
                    0x2, 1, false),
                    rpmconv));
        // One byte at 0x0002 decoded by cbyte alone, with no further stage. Its name is the string
        // passed to ReliableRegionChannel at the end, so the two must stay identical. It uses
        // resourcefulValueDescription with byteExtractor, which has no min, max or unit ids.
        regionDefinitions.add(new RegionDefinition("device_state",
            new Region(resourcefulValueDescription(2131492942,
                            2131230962,
                            ResourcefulRegionValueDescription.byteExtractor),
                    resourcefulDescription(2131230965,
                            2131230963,
                            2131230964)),
                rawRegion(
                        0x0002,
                        0x1, 1, false),
                        cbyte));

        // Each flag owns a distinct bit of the single device_error byte, from 1 << 0 = 0x01 up to
        // 1 << 7. Cast to byte, that last one is -128, not 128. Bits combine: a byte of 0x05 has
        // bits 0 and 2 set, the voltage-error and ESC-overheated flags at the same time.
        final RegionFlags flags = new RegionFlags();
        flags.add(new RegionFlag((byte)(1 << 0), "Voltage error", "VE", "", "Supply voltage is not appropriate. Replace battery or adjust protection settings if it's normal conditions."));
        flags.add(new RegionFlag((byte)(1 << 1), "Overcurrent", "OC", "", "Check if there is any shortcuts."));
        flags.add(new RegionFlag((byte)(1 << 2), "ESC is overheated", "EO", "", "Check if cooler is properly attached. Try another fan protection options."));
        flags.add(new RegionFlag((byte)(1 << 3), "Motor is overheated", "MO", "", "You can try to adjust PWM frequency or raise "));
        flags.add(new RegionFlag((byte)(1 << 4), "Throttle stick is disconnected", "TS", "", "Check RC cable and it's channel number."));
        flags.add(new RegionFlag((byte)(1 << 5), "Voltage cutoff is on", "VC", "", "Motor power is decreased to save battery wealth."));
        flags.add(new RegionFlag((byte)(1 << 6), "Reserved flag", "UN", "", "You should never see this message."));
        flags.add(new RegionFlag((byte)(1 << 7), "Sensorless", "SL", "", "Hall sensors are not connected."));

        // One byte at 0x0003, right after device_state, decoded by cbyte and then
        // ConverterByte2RegionFlags built on the same flags set. The value description is an
        // anonymous class rather than a resource-backed one: its value type is RegionFlags and its
        // format is empty.
        regionDefinitions.add(new RegionDefinition("device_error",
                new Region(new RegionValueDescription() {

                    @Override
                    public Class getValueType() {
                        return RegionFlags.class;
                    }

                    @Override
                    public String getFormat() {
                        return "";
                    }

                    @Override
                    public Object getDefaultValue() {
                        // A new RegionFlags is constructed from the shared set on every call, so
                        // callers never receive the flags object itself.
                        return new RegionFlags(flags);
                    }
                },
                        resourcefulDescription(2131230961,
                                2131230959,
                                2131230960)),
                rawRegion(
                        0x0003,
                        0x1, 1, false),
                cbyte.andThen(new ConverterByte2RegionFlags(flags))));

        // 0x20 bytes cover 0x20002 through 0x20021, and the next setting starts at 0x20022. From
        // here on, the settings use access mode 0 with read-after-write set.
        regionDefinitions.add(new RegionDefinition("description",
            new Region(resourcefulValueDescription(2131230954,
                    2131230958,
                    ResourcefulRegionValueDescription.stringExtractor),
                    resourcefulDescription(2131230957,
                            2131230955,
                            2131230956)),
                rawRegion(0x20002, 0x20, 0, true),
                cintbusy));

        // One byte directly after description's 32 bytes, read unsigned through crchucharbyte.
        // numberValueDescription takes two option ids after the min, max and unit ids.
        regionDefinitions.add(new RegionDefinition("punch_start_rot_val_u8",
            new Region(numberValueDescription(2131492968,
                    2131231115,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492970,
                    2131492969,
                    2131231116,
                    2131558482,
                    2131558483),
                    resourcefulDescription(2131231114,
                            2131231112,
                            2131231113)),
                rawRegion(
                        0x20022,
                        1, 0, true),
                        crchucharbyte));

        // A single byte read through crboolbyte. Being a setting, it uses access mode 0 with
        // read-after-write on, like every definition from description onward except apply_changes.
        regionDefinitions.add(new RegionDefinition("thrtl_clr_on_loss_u8",
            new Region(resourcefulValueDescription(2131296265,
                    2131231158,
                    ResourcefulRegionValueDescription.booleanExtractor),
                    resourcefulDescription(2131231157,
                            2131231155,
                            2131231156)),
                rawRegion(
                        0x20023,
                        1, 0, true),
                crboolbyte));
        // HashBiMap keeps values unique as well as keys, so adding another entry with an existing
        // label throws IllegalArgumentException. The keys are boxed Byte, and a Byte never equals
        // a Short or Integer of the same number.
        final BiMap thrtlzerobeforefwdOptionsMap = HashBiMap.create();
        thrtlzerobeforefwdOptionsMap.put((byte) 0x00, "f/b");
        thrtlzerobeforefwdOptionsMap.put((byte) 0x01, "f/b/r");
        thrtlzerobeforefwdOptionsMap.put((byte) 0x02, "f/r");
        // Byte 0x20024 goes through cbyte and then Converter2Option with the three-entry map
        // above. optionsListDescription takes entry and value ids in place of min and max ids.
        regionDefinitions.add(new RegionDefinition("thrtl_zero_before_rvs_u8",
            new Region(optionsListDescription(2131231185,
                    2131231189,
                    ResourcefulRegionValueDescription.stringExtractor,
                    2131558498,
                    2131558499),
                resourcefulDescription(2131231188,
                        2131231186,
                        2131231187)),
                rawRegion(
                    0x20024,
                    1, 0, true),
                    cbyte.andThen(new Converter2Option(thrtlzerobeforefwdOptionsMap))));

        // A boolean at 0x20025, right after the previous option byte. The next field at 0x20026 is
        // two bytes wide.
        regionDefinitions.add(new RegionDefinition("thrtl_stick_reverse_u8",
            new Region(resourcefulValueDescription(2131296266,
                    2131231183,
                    ResourcefulRegionValueDescription.booleanExtractor),
                    resourcefulDescription(2131231182,
                            2131231180,
                            2131231181)),
                rawRegion(
                        0x20025,
                        1, 0, true),
                        crboolbyte));

        // Two bytes at 0x20026 through cs2i100Reversed; the forward maximum follows directly at
        // 0x20028.
        regionDefinitions.add(new RegionDefinition("thrtl_rvs_max_val_fr16",
            new Region(numberValueDescription(2131492986,
                    2131231178,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492988,
                    2131492987,
                    2131231179,
                    2131558496,
                    2131558497),
                    resourcefulDescription(2131231177,
                            2131231175,
                            2131231176)),
                rawRegion(
                    0x20026,
                    0x2, 0, true),
                    cs2i100Reversed));

        // Ends at 0x20029. The next definition starts at 0x20030.
        regionDefinitions.add(new RegionDefinition("thrtl_fwd_max_val_fr16",
            new Region(numberValueDescription(2131492983,
                    2131231173,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492985,
                    2131492984,
                    2131231174,
                    2131558494,
                    2131558495),
                    resourcefulDescription(2131231172,
                            2131231170,
                            2131231171)),
                rawRegion(
                    0x20028,
                    0x2, 0, true),
                    cs2i100Reversed));

        // Decoded signed through crshortint, stopping at the int with no percentage stage, the
        // same chain as brakes_curve_i16.
        regionDefinitions.add(new RegionDefinition("thrtl_fwd_curve_i16",
            new Region(numberValueDescription(2131492980,
                    2131231168,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492979,
                    2131492978,
                    2131231164,
                    2131558492,
                    2131558493),
                    resourcefulDescription(2131231167,
                            2131231165,
                            2131231166)),
                rawRegion(
                    0x20030,
                    0x2, 0, true),
                    crshortint));

        // cs2fRounded keeps a float result, matching floatExtractor, unlike the integerExtractor
        // settings decoded by cs2i100Reversed. The four punch_rump settings sit back to back at
        // 0x20032, 0x20034, 0x20036 and 0x20038.
        regionDefinitions.add(new RegionDefinition("punch_rump_ppc_per_ms_1st_fr16",
            new Region(numberValueDescription(2131231075,
                    2131231081,
                    ResourcefulRegionValueDescription.floatExtractor,
                    2131231079,
                    2131231078,
                    2131231082,
                    2131558472,
                    2131558473),
                    resourcefulDescription(2131231080,
                            2131231076,
                            2131231077)),
                rawRegion(
                    0x20032,
                    0x2, 0, true),
                    cs2fRounded));

        // Same chain and layout as the first punch_rump setting, two bytes later.
        regionDefinitions.add(new RegionDefinition("punch_rump_ppc_per_ms_2nd_fr16",
            new Region(numberValueDescription(2131231083,
                    2131231089,
                    ResourcefulRegionValueDescription.floatExtractor,
                    2131231087,
                    2131231086,
                    2131231090,
                    2131558474,
                    2131558475),
                    resourcefulDescription(2131231088,
                            2131231084,
                            2131231085)),
                rawRegion(
                    0x20034,
                    0x2, 0, true),
                    cs2fRounded));

        // Same chain, at 0x20036.
        regionDefinitions.add(new RegionDefinition("punch_rump_sw_point_fr16",
            new Region(numberValueDescription(2131231099,
                    2131231105,
                    ResourcefulRegionValueDescription.floatExtractor,
                    2131231103,
                    2131231102,
                    2131231106,
                    2131558478,
                    2131558479),
                    resourcefulDescription(2131231104,
                            2131231100,
                            2131231101)),
                rawRegion(
                    0x20036,
                    0x2, 0, true),
                    cs2fRounded));

        // Last of the four, ending at 0x20039 just before the one-byte pwm_mode at 0x2003A.
        regionDefinitions.add(new RegionDefinition("punch_rump_rvs_ppc_per_ms_fr16",
            new Region(numberValueDescription(2131231091,
                    2131231097,
                    ResourcefulRegionValueDescription.floatExtractor,
                    2131231095,
                    2131231094,
                    2131231098,
                    2131558476,
                    2131558477),
                    resourcefulDescription(2131231096,
                            2131231092,
                            2131231093)),
                rawRegion(
                    0x20038,
                    0x2, 0, true),
                    cs2fRounded));
        // Two labels keyed by the Byte values 0 and 1. As with every HashBiMap here, each label
        // may appear only once.
        final BiMap pwmmodeOptions = HashBiMap.create();
        pwmmodeOptions.put((byte) 0x00, "rock_crawler");
        pwmmodeOptions.put((byte) 0x01, "regular");
        regionDefinitions.add(new RegionDefinition("pwm_mode",
            new Region(optionsListDescription(2131231127,
                    2131231131,
                    ResourcefulRegionValueDescription.stringExtractor,
                    2131558488,
                    2131558489),
                    resourcefulDescription(2131231130,
                            2131231128,
                            2131231129)),
                rawRegion(
                    0x2003A,
                    0x1, 0, true),
                    cbyte.andThen(new Converter2Option(pwmmodeOptions))));

            // Two Byte-keyed labels for the fun_ctl byte at 0x2003B, directly after pwm_mode.
            final BiMap funmodeovermodeOptions = HashBiMap.create();
            funmodeovermodeOptions.put((byte) 0x00, "smart");
            funmodeovermodeOptions.put((byte) 0x01, "always");
            regionDefinitions.add(
                new RegionDefinition( "fun_ctl",
                    new Region(optionsListDescription(2131230980,
                            2131230984,
                            ResourcefulRegionValueDescription.stringExtractor,
                            2131558458,
                            2131558459),
                            resourcefulDescription(2131230983,
                                    2131230981,
                                    2131230982)),
                    rawRegion(
                            0x2003B,
                            0x1, 0, true),
                            cbyte.andThen(new Converter2Option(funmodeovermodeOptions))));

        // keyedOptionsListDescription adds a unit id to the options-list constructor. The value
        // itself is decoded as an unsigned 16-bit number through crushortf, not through
        // Converter2Option.
        regionDefinitions.add(new RegionDefinition("pwm_freq_hi_u16",
            new Region(keyedOptionsListDescription(2131492971,
                    2131231120,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131558484,
                    2131558485,
                    2131231121),
                    resourcefulDescription(2131231119,
                            2131231117,
                            2131231118)),
                rawRegion(
                    0x2003C,
                    0x2, 0, true),
                    crushortf));
        // The low-frequency word at 0x2003E follows the high one at 0x2003C and is decoded the
        // same way.
        regionDefinitions.add(new RegionDefinition("pwm_freq_lo_u16",
                new Region(keyedOptionsListDescription(2131492972,
                        2131231125,
                        ResourcefulRegionValueDescription.integerExtractor,
                        2131558486,
                        2131558487,
                        2131231126),
                        resourcefulDescription(2131231124,
                                2131231122,
                                2131231123)),
                rawRegion(
                        0x2003E,
                        0x2, 0, true),
                        crushortf));
        // Unlike the other option maps, these keys are boxed Short, matching the crshort stage in
        // front of Converter2Option. A Short 0 does not equal a Byte 0, so the key type has to
        // match what the preceding stage yields.
        final BiMap motorConnectionCheinkTiemO=HashBiMap.create();
        motorConnectionCheinkTiemO.put((short) 0, "no");
        motorConnectionCheinkTiemO.put((short) 200, "check");
        regionDefinitions.add(
            new RegionDefinition("mtr_check_mt_con_ms",
                new Region(optionsListDescription(2131231032,
                        2131231036,
                        ResourcefulRegionValueDescription.stringExtractor,
                        2131558462,
                        2131558463),
                        resourcefulDescription(2131231035,
                                2131231033,
                                2131231034)),
                rawRegion(
                        0x20040,
                        0x2, 0, true),
                        crshort.andThen(new Converter2Option(motorConnectionCheinkTiemO))));

        // This Region is built from a default value and a type, "" as String, plus a description.
        // The two bytes are only decoded as hex text through crhex, with no numeric meaning.
        regionDefinitions.add(new RegionDefinition("reserved3",
            new Region("", String.class,
                    resourcefulDescription(2131231141,
                            2131231139,
                            2131231140)),
                rawRegion(
                        0x20042,
                        0x2, 0, true),
                        crhex));

        // Two bytes at 0x20044 through cs2i100Reversed, right after reserved3.
        regionDefinitions.add(new RegionDefinition("mtr_start_min_val",
                new Region(numberValueDescription(2131492959,
                        2131231059,
                        ResourcefulRegionValueDescription.integerExtractor,
                        2131492961,
                        2131492960,
                        2131231060,
                        2131558470,
                        2131558471),
                        resourcefulDescription(2131231058,
                                2131231056,
                                2131231057)),
                rawRegion(
                        0x20044,
                        0x2, 0, true),
                        cs2i100Reversed));

        // Decoded through crushortint100percent, so the bytes are read unsigned before the
        // fraction stage, unlike cs2i100Reversed, which reads them signed.
        regionDefinitions.add(new RegionDefinition("mtr_angle_advance",
            new Region(numberValueDescription(2131492950,
                    2131231030,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492952,
                    2131492951,
                    2131231031,
                    2131558460,
                    2131558461),
                    resourcefulDescription(2131231029,
                            2131231027,
                            2131231028)),
                rawRegion(
                        0x20046,
                        0x2, 0, true),
                        crushortint100percent));
        // Two bytes at 0x2004C. The block from here through 0x20063 mixes 2-byte and 4-byte
        // fields.
        regionDefinitions.add(new RegionDefinition("err_max_pwr_f16",
            new Region(numberValueDescription(2131492944,
                    2131230978,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492946,
                    2131492945,
                    2131230979,
                    2131558456,
                    2131558457),
                    resourcefulDescription(2131230977,
                            2131230975,
                            2131230976)),
                rawRegion(
                        0x2004C,
                        0x2, 0, true),
                        cs2i100Reversed));
        // Unsigned 16-bit value through crushortf, ending at 0x2004F just before the 4-byte
        // voltage limits.
        regionDefinitions.add(new RegionDefinition("bat_ovf_ms",
            new Region(numberValueDescription(2131492893,
                    2131230842,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492895,
                    2131492894,
                    2131230843,
                    2131558416,
                    2131558417),
                    resourcefulDescription(2131230841,
                            2131230839,
                            2131230840)),
                rawRegion(
                        0x2004E,
                        0x2, 0, true),
                        crushortf));
        // A 4-byte float through crfloat, so no integer step; 0x20050 plus 4 is 0x20054, where the
        // low limit starts.
        regionDefinitions.add(new RegionDefinition("bat_ovf_U_hi",
            new Region(numberValueDescription(2131230823,
                    2131230829,
                    ResourcefulRegionValueDescription.floatExtractor,
                    2131230827,
                    2131230826,
                    2131230830,
                    2131558412,
                    2131558413),
                    resourcefulDescription(2131230828,
                            2131230824,
                            2131230825)),
                rawRegion(
                        0x20050,
                        0x4, 0, true),
                crfloat));
        // Ends at 0x20057. The following three 4-byte fields are floats converted onward to int.
        regionDefinitions.add(new RegionDefinition("bat_ovf_U_lo",
            new Region(numberValueDescription(2131230831,
                    2131230837,
                    ResourcefulRegionValueDescription.floatExtractor,
                    2131230835,
                    2131230834,
                    2131230838,
                    2131558414,
                    2131558415),
                    resourcefulDescription(2131230836,
                            2131230832,
                            2131230833)),
                rawRegion(
                        0x20054,
                        0x4, 0, true),
                crfloat));

        // crfloat followed by the reversed int/float stage: the stored value is a 4-byte float,
        // but the setting is shown with integerExtractor.
        regionDefinitions.add(new RegionDefinition("bat_ovf_I_hi",
            new Region(numberValueDescription(2131492884,
                    2131230811,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492886,
                    2131492885,
                    2131230812,
                    2131558406,
                    2131558407),
                    resourcefulDescription(2131230810,
                            2131230808,
                            2131230809)),
                rawRegion(
                        0x20058,
                        0x4, 0, true),
                crfloat.andThen(crucharfloatf)));
        // Same float-to-int chain as bat_ovf_I_hi, at 0x2005C.
        regionDefinitions.add(new RegionDefinition("bat_ovf_TMTR_hi",
            new Region(numberValueDescription(2131492890,
                    2131230821,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492892,
                    2131492891,
                    2131230822,
                    2131558410,
                    2131558411),
                    resourcefulDescription(2131230820,
                            2131230818,
                            2131230819)),
                rawRegion(
                        0x2005C,
                        0x4, 0, true),
                crfloat.andThen(crucharfloatf)));

        // Same float-to-int chain, at 0x20060, ending at 0x20063.
        regionDefinitions.add(new RegionDefinition("bat_ovf_TDEV_hi",
            new Region(numberValueDescription(2131492887,
                    2131230816,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492889,
                    2131492888,
                    2131230817,
                    2131558408,
                    2131558409),
                    resourcefulDescription(2131230815,
                            2131230813,
                            2131230814)),
                rawRegion(
                        0x20060,
                        0x4, 0, true),
                        crfloat.andThen(crucharfloatf)));
        // A plain float at 0x20064 decoded by crfloat, with floatExtractor.
        regionDefinitions.add(new RegionDefinition("bat_cutoff_U_f",
            new Region(numberValueDescription(2131230790,
                    2131230796,
                    ResourcefulRegionValueDescription.floatExtractor,
                    2131230794,
                    2131230793,
                    2131230797,
                    2131558400,
                    2131558401),
                    resourcefulDescription(2131230795,
                            2131230791,
                            2131230792)),
                rawRegion(
                        0x20064,
                        0x4, 0, true),
                crfloat));
        // Two bytes at 0x20068 through cs2i100Reversed.
        regionDefinitions.add(new RegionDefinition("bat_cutoff_spd_f16",
            new Region(numberValueDescription(2131492878,
                    2131230801,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492880,
                    2131492879,
                    2131230802,
                    2131558402,
                    2131558403),
                    resourcefulDescription(2131230800,
                            2131230798,
                            2131230799)),
                rawRegion(
                        0x20068,
                        0x2, 0, true),
                        cs2i100Reversed));
        // Unsigned 16-bit value at 0x2006A through crushortf.
        regionDefinitions.add(new RegionDefinition("bat_cutoff_time_u16",
            new Region(numberValueDescription(2131492881,
                    2131230806,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492883,
                    2131492882,
                    2131230807,
                    2131558404,
                    2131558405),
                    resourcefulDescription(2131230805,
                            2131230803,
                            2131230804)),
                rawRegion(
                        0x2006A,
                        0x2, 0, true),
                        crushortf));

        // Like the PWM frequencies, this uses keyedOptionsListDescription with an unsigned 16-bit
        // decode.
        regionDefinitions.add(new RegionDefinition("brakes_freq_hi_u16",
            new Region(keyedOptionsListDescription(2131492924,
                    2131230899,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131558438,
                    2131558439,
                    2131230900),
                    resourcefulDescription(2131230898,
                            2131230896,
                            2131230897)),
                rawRegion(
                        0x2006C,
                        0x2, 0, true),
                        crushortf));
        // The low brake frequency follows at 0x2006E and passes the same entries, values and unit
        // ids as brakes_freq_hi_u16.
        regionDefinitions.add(new RegionDefinition("brakes_freq_lo_u16",
                new Region(keyedOptionsListDescription(2131492925,
                        2131230904,
                        ResourcefulRegionValueDescription.integerExtractor,
                        2131558438,
                        2131558439,
                        2131230900),
                        resourcefulDescription(2131230903,
                                2131230901,
                                2131230902)),
                rawRegion(
                        0x2006E,
                        0x2, 0, true),
                        crushortf));
        // Reserved word at 0x20070, decoded only as hex text like reserved3 and reserved12.
        regionDefinitions.add(new RegionDefinition("reserved10",
            new Region("", String.class,
                    resourcefulDescription(2131231135,
                            2131231133,
                            2131231134)),
                rawRegion(
                        0x20070,
                        0x2, 0, true),
                        crhex));
        // Two bytes at 0x20072 through cs2i100Reversed.
        regionDefinitions.add(new RegionDefinition("brakes_standstil_val_f16",
            new Region(numberValueDescription(2131492935,
                    2131230930,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492937,
                    2131492936,
                    2131230931,
                    2131558450,
                    2131558451),
                    resourcefulDescription(2131230929,
                            2131230927,
                            2131230928)),
                rawRegion(
                        0x20072,
                        0x2, 0, true),
                        cs2i100Reversed));
        // Two bytes at 0x20074 through cs2i100Reversed.
        regionDefinitions.add(new RegionDefinition("brakes_on_thrtl_loss_fr16",
            new Region(numberValueDescription(2131492926,
                    2131230909,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492928,
                    2131492927,
                    2131230910,
                    2131558442,
                    2131558443),
                    resourcefulDescription(2131230908,
                            2131230906,
                            2131230907)),
                rawRegion(
                        0x20074,
                        0x2, 0, true),
                        cs2i100Reversed));
        // Signed int via crshortint, like thrtl_fwd_curve_i16.
        regionDefinitions.add(new RegionDefinition("brakes_curve_i16",
            new Region(numberValueDescription(2131492918,
                    2131230889,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492920,
                    2131492919,
                    2131230890,
                    2131558434,
                    2131558435),
                    resourcefulDescription(2131230888,
                            2131230886,
                            2131230887)),
                rawRegion(
                        0x20076,
                        0x2, 0, true),
                        crshortint));
        // A single unsigned byte at 0x20078; brakes_curve_norm takes the next byte, 0x20079.
        regionDefinitions.add(new RegionDefinition("thrtl_curve_norm",
            new Region(numberValueDescription(2131492977,
                    2131231163,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492979,
                    2131492978,
                    2131231164,
                    2131558490,
                    2131558491),
                    resourcefulDescription(2131231162,
                            2131231160,
                            2131231161)),
                rawRegion(
                        0x20078,
                        0x1, 0, true),
                        crchucharbyte));
        // One unsigned byte through crchucharbyte, the second of the two norms.
        regionDefinitions.add(new RegionDefinition("brakes_curve_norm",
            new Region(numberValueDescription(2131492921,
                    2131230894,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492923,
                    2131492922,
                    2131230895,
                    2131558436,
                    2131558437),
                    resourcefulDescription(2131230893,
                            2131230891,
                            2131230892)),
                rawRegion(
                        0x20079,
                        0x1, 0, true),
                        crchucharbyte));
        // Two bytes at 0x2007A through cs2i100Reversed.
        regionDefinitions.add(new RegionDefinition("brakes_zero_val_f16",
            new Region(numberValueDescription(2131492938,
                    2131230941,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492940,
                    2131492939,
                    2131230942,
                    2131558454,
                    2131558455),
                    resourcefulDescription(2131230940,
                            2131230938,
                            2131230939)),
                rawRegion(
                        0x2007A,
                        0x2, 0, true),
                        cs2i100Reversed));
        // Two bytes at 0x2007C through cs2i100Reversed.
        regionDefinitions.add(new RegionDefinition("brakes_rvs_initial_brake_fr16",
            new Region(numberValueDescription(2131492929,
                    2131230914,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492931,
                    2131492930,
                    2131230915,
                    2131558444,
                    2131558445),
                    resourcefulDescription(2131230913,
                            2131230911,
                            2131230912)),
                rawRegion(
                        0x2007C,
                        0x2, 0, true),
                        cs2i100Reversed));
        // Reserved hex word at 0x2007E.
        regionDefinitions.add(new RegionDefinition("reserved12",
            new Region("", String.class,
                    resourcefulDescription(2131231138,
                            2131231136,2131231137)),
                rawRegion(
                        0x2007E,
                        0x2, 0, true),
                        crhex));
        // Two bytes at 0x20080, right after reserved12.
        regionDefinitions.add(new RegionDefinition("brakes_rvs_val_f16",
            new Region(numberValueDescription(2131492932,
                    2131230925,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492934,
                    2131492933,
                    2131230926,
                    2131558448,
                    2131558449),
                    resourcefulDescription(2131230924,
                            2131230922,
                            2131230923)),
                rawRegion(
                        0x20080,
                        0x2, 0, true),
                        cs2i100Reversed));
        // crushortint10: unsigned 16 bits, then ConverterMultFloat(10), then back to int.
        // boost_end_10rpm_u16 follows at 0x20084 with the same chain.
        regionDefinitions.add(new RegionDefinition("boost_start_10rpm_u16",
            new Region(numberValueDescription(2131492905,
                    2131230868,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492907,
                    2131492906,
                    2131230869,
                    2131558426,
                    2131558427),
                    resourcefulDescription(2131230867,
                            2131230865,
                            2131230866)),
                rawRegion(
                        0x20082,
                        0x2, 0, true),
                crushortint10));
        // Same chain as boost_start_10rpm_u16.
        regionDefinitions.add(new RegionDefinition("boost_end_10rpm_u16",
            new Region(numberValueDescription(2131492899,
                    2131230858,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492901,
                    2131492900,
                    2131230859,
                    2131558422,
                    2131558423),
                    resourcefulDescription(2131230857,
                            2131230855,
                            2131230856)),
                rawRegion(
                        0x20084,
                        0x2, 0, true),
                crushortint10));

        // Uses crushortint100percent, like mtr_angle_advance and turbo_timing_fr16.
        regionDefinitions.add(new RegionDefinition("boost_timing_max_fr16",
            new Region(numberValueDescription(2131492914,
                    2131230883,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492916,
                    2131492915,
                    2131230884,
                    2131558432,
                    2131558433),
                    resourcefulDescription(2131230882,
                            2131230880,
                            2131230881)),
                rawRegion(
                        0x20086,
                        0x2, 0, true),
                crushortint100percent));

        // Five Byte-keyed labels, 0 to 4, each label distinct as HashBiMap requires.
        final BiMap booosttrottleoptions = HashBiMap.create();
        booosttrottleoptions.put((byte) 0x00, "off");
        booosttrottleoptions.put((byte) 0x01, "rpm");
        booosttrottleoptions.put((byte) 0x02, "rpm_and_throttle");
        booosttrottleoptions.put((byte) 0x03, "time");
        booosttrottleoptions.put((byte) 0x04, "rot");
        // One byte at 0x20088 through Converter2Option with the five-entry map; boost_speed_u8
        // takes the following byte.
        regionDefinitions.add(new RegionDefinition("boost_ctrl_by_thrtl_u8",
            new Region(optionsListDescription(2131230849,
                    2131230853,
                    ResourcefulRegionValueDescription.stringExtractor,
                    2131558420,
                    2131558421),
                    resourcefulDescription(2131230852,
                            2131230850,
                            2131230851)),
                rawRegion(
                        0x20088,
                        0x1, 0, true),
                        cbyte.andThen(new Converter2Option(booosttrottleoptions))));
        // Unsigned byte at 0x20089 through crchucharbyte.
        regionDefinitions.add(new RegionDefinition("boost_speed_u8",
            new Region(numberValueDescription(2131492902,
                    2131230863,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492904,
                    2131492903,
                    2131230864,
                    2131558424,
                    2131558425),
                    resourcefulDescription(2131230862,
                            2131230860,
                            2131230861)),
                rawRegion(
                        0x20089,
                        0x1, 0, true),
                crchucharbyte));

        // Two bytes at 0x2008A through cs2i100Reversed.
        regionDefinitions.add(new RegionDefinition("boost_start_thr_fr16",
            new Region(numberValueDescription(2131492908,
                    2131230873,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492910,
                    2131492909,
                    2131230874,
                    2131558428,
                    2131558429),
                    resourcefulDescription(2131230872,
                            2131230870,
                            2131230871)),
                rawRegion(
                        0x2008A,
                        0x2, 0, true),
                        cs2i100Reversed));
        // Unsigned 16-bit value at 0x2008C.
        regionDefinitions.add(new RegionDefinition("boost_thr_time_u16",
            new Region(numberValueDescription(2131492911,
                    2131230878,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492913,
                    2131492912,
                    2131230879,
                    2131558430,
                    2131558431),
                    resourcefulDescription(2131230877,
                            2131230875,
                            2131230876)),
                rawRegion(
                        0x2008C,
                        0x2, 0, true),
                        crushortf));
        // crushortint100percent again, at 0x2008E.
        regionDefinitions.add(new RegionDefinition("turbo_timing_fr16",
            new Region(numberValueDescription(2131493001,
                    2131231222,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131493003,
                    2131493002,
                    2131231223,
                    2131558510,
                    2131558511),
                    resourcefulDescription(2131231221,
                            2131231219,
                            2131231220)),
                rawRegion(
                        0x2008E,
                        0x2, 0, true),
                crushortint100percent));
        // Unsigned 16-bit value at 0x20090.
        regionDefinitions.add(new RegionDefinition("turbo_delay_ms_u16",
            new Region(numberValueDescription(2131492989,
                    2131231202,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492991,
                    2131492990,
                    2131231203,
                    2131558502,
                    2131558503),
                    resourcefulDescription(2131231201,
                            2131231199,
                            2131231200)),
                rawRegion(
                        0x20090,
                        0x2, 0, true),
                crushortf));

        // Four Byte-keyed labels, 0 to 3, for the single activation byte.
        final BiMap turbodviceTurboActivationOptions= HashBiMap.create();
        turbodviceTurboActivationOptions.put((byte) 0x00, "off");
        turbodviceTurboActivationOptions.put((byte) 0x01, "rpm");
        turbodviceTurboActivationOptions.put((byte) 0x02, "full_throttle");
        turbodviceTurboActivationOptions.put((byte) 0x03, "both");

        // One byte at 0x20092. The next definition starts at 0x20094.
        regionDefinitions.add(new RegionDefinition("turbo_act_method_u8",
            new Region(optionsListDescription(2131231193,
                    2131231197,
                    ResourcefulRegionValueDescription.stringExtractor,
                    2131558500,
                    2131558501),
                    resourcefulDescription(2131231196,
                            2131231194,
                            2131231195)),
                rawRegion(
                        0x20092,
                        0x1, 0, true),
                        cbyte.andThen(new Converter2Option(turbodviceTurboActivationOptions))));
        // Same chain as the boost rpm settings (crushortint10).
        regionDefinitions.add(new RegionDefinition("turbo_start_rpm_u16",
            new Region(numberValueDescription(2131492998,
                    2131231217,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131493000,
                    2131492999,
                    2131231218,
                    2131558508,
                    2131558509),
                    resourcefulDescription(2131231216,
                            2131231214,
                            2131231215)),
                rawRegion(
                        0x20094,
                        0x2, 0, true),
                crushortint10));
        // crbuyte100ms, with the 0.6 factor; turbo_diseng_tim_per_100_ms_fr16 uses the same chain
        // at 0x20098.
        regionDefinitions.add(new RegionDefinition("turbo_eng_tim_per_100_ms_fr16",
            new Region(numberValueDescription(2131492995,
                    2131231212,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492997,
                    2131492996,
                    2131231213,
                    2131558506,
                    2131558507),
                    resourcefulDescription(2131231211,
                            2131231209,
                            2131231210)),
                rawRegion(
                        0x20096,
                        0x2, 0, true),
                crbuyte100ms));
        // Ends at 0x20099. The calibration entries defined at the top start at 0x2009C.
        regionDefinitions.add(new RegionDefinition("turbo_diseng_tim_per_100_ms_fr16",
            new Region(numberValueDescription(2131492992,
                    2131231207,
                    ResourcefulRegionValueDescription.integerExtractor,
                    2131492994,
                    2131492993,
                    2131231208,
                    2131558504,
                    2131558505),
                    resourcefulDescription(2131231206,
                            2131231204,
                            2131231205)),
                rawRegion(
                        0x20098,
                        0x2, 0, true),
                crbuyte100ms));


        // Four bytes at 0x200BC, right after B1, decoded as hex text through crhex rather than as
        // a number.
        regionDefinitions.add(new RegionDefinition("serial_number",
            new Region(resourcefulValueDescription(2131231144,
                            2131231148,
                            ResourcefulRegionValueDescription.stringExtractor),
                    resourcefulDescription(2131231147,
                            2131231145,
                            2131231146)),
                    rawRegion(
                    0x200BC,
                    0x4, 0, true),
                    crhex));

        // apply_changes needs no stage beyond the single byte, so cbyte itself serves as its
        // converter.
        final Converter applyChanges = cbyte;

        // Offset 0 gives the addresses 0x55000000 and 0xD5000000. This is the only region with
        // access mode 2, and its Region starts as (byte) 0x07 typed as Byte.
        regionDefinitions.add(new RegionDefinition("apply_changes",
            new Region( (byte)(0x07), Byte.class),
                    rawRegion(
                            0x0000,
                            0x1, 2, false),
                    applyChanges));

        // Built from the full list, so it holds the calibration entries as well. The Region
        // objects are the same ones regionMap and the converters refer to.
        final HashMap<String, Region> regions = new HashMap<>();

        for(RegionDefinition regionDefinition : regionDefinitions) {
            regions.put(regionDefinition.name, regionDefinition.region);
        }

        // The channel gets the ordered definition list plus the name of the state definition, and
        // the device gets the name-to-Region map. Both see the same Region objects.
        return new ScorpionDevice(new ReliableRegionChannel(context, regionDefinitions, "device_state"), regions);
    }
    /**
     * Returns a new ConverterMultFloat on each call, so no two chains share a multiplication
     * stage.
     */
    private static Converter multFloat(float amount) {

        return new ConverterMultFloat(amount);
    }

    /**
     * Wraps the Region, not its current value, in a ConverterAddFloatRegion.
     */
    private static Converter addRegion(Region region) {

        return new ConverterAddFloatRegion(region);
    }

    // Converts a raw reading into a temperature using the B coefficient and reference regions
    private static Converter thermistorConverter(final Region bx, final Region rpx) {

        // Only the forward direction works. A reading strictly between 0 and 32767 becomes |B /
        // ln(value / (32767 − value) / RP) − 272.15|, with B and RP read from the Regions on every
        // call. Any other reading gives 0f, including 0 and 32767, where the ratio would be 0 or
        // divide by zero.
        return new Converter() {
            @Override
            protected Object doForward(Object i) {
                // The cast needs a Float, which is why crshortfloat is placed in front in both
                // uses. Guava's converters built with the default constructor turn a null input
                // into null without calling doForward.
                Float value = (Float) i;
                // Example: with B and RP both still at their initial 0f, the ratio divided by 0 is
                // infinite, its log is infinite, B over that is 0, and the result is 272.15. With
                // B at 4000 and a log term of 10, it is |400 − 272.15| = 127.85.
                if(0 < value && value < 32767) {
                    // Math.log returns a double, so the division and subtraction run in double and
                    // the cast narrows only the final magnitude. Math.abs makes the result
                    // non-negative whatever the sign of the log term.
                    return (float) Math.abs(
                            (Float) bx.value
                                    / Math.log(value / (32767 - value) / (Float) rpx.value)
                                    - 272.15f);
                }
                return 0f;
            }

            @Override
            protected Object doBackward(Object i) {
                // A temperature cannot be encoded back to raw form: any backward conversion
                // through tdevconv or tmotconv throws.
                throw new UnsupportedOperationException();
            }


        };
    }

    // Read and write addresses share the offset and differ in the high byte
    private static RawRegion rawRegion(int offset, int length, int accessMode, boolean readAfterWrite) {
        // 0xD5000000 − 0x55000000 = 0x80000000, so the second address is the first with bit 31
        // set. For offset 0x20022 that gives 0x55020022 and 0xD5020022, the second being a
        // negative Java int. The length is narrowed to short; the largest used here is 0x20.
        return new RawRegion(
                0x55000000 + offset,
                0xD5000000 + offset,
                (short)length, accessMode, readAfterWrite);
    }
    /**
     * Takes three int ids in title, description, body order, and every call site passes them in
     * that order.
     */
    private static RegionDescription resourcefulDescription(int title, int description, int body) {

        return new ResourcefulRegionDescription(title, description, body);
    }
    /**
     * Options-list form without a unit id; the entries and values ids take the places that number
     * descriptions use for min and max.
     */
    private static RegionValueDescription optionsListDescription(int defaultValueId, int typeId, ResourcefulRegionValueDescription.ResourceExtractor extractor,
                                                                 int entries, int values) {

        return new ResourcefulOptionsListRegionValueDescription(defaultValueId, typeId, extractor, entries, values);
    }
    /**
     * Same as optionsListDescription plus a unit id, using the six-argument constructor; only the
     * frequency settings use it.
     */
    private static RegionValueDescription keyedOptionsListDescription(int defaultValueId, int typeId, ResourcefulRegionValueDescription.ResourceExtractor extractor,
                                                                      int entries, int values, int unitId) {

        return new ResourcefulOptionsListRegionValueDescription(defaultValueId, typeId, extractor, entries, values, unitId);
    }

    /**
     * The plain form has only a default id, a type id and an extractor; it is used for strings,
     * booleans and the state byte.
     */
    private static RegionValueDescription resourcefulValueDescription(int defaultValueId, int typeId, ResourcefulRegionValueDescription.ResourceExtractor extractor) {

        return new ResourcefulRegionValueDescription(defaultValueId, typeId, extractor);
    }

    /**
     * Number form with min, max and unit ids but no option ids, used for the telemetry readings.
     */
    private static RegionValueDescription numberDescription(
            int defaultValueId, int typeId, ResourcefulRegionValueDescription.ResourceExtractor extractor,
            int minId, int maxId, int unitId) {

        return new ResourcefulNumberRegionValueDescription(defaultValueId, typeId, extractor, minId, maxId, unitId);
    }

    /**
     * Number form with two further ids after the unit, used for numeric settings.
     */
    private static RegionValueDescription numberValueDescription(
            int defaultValueId, int typeId, ResourcefulRegionValueDescription.ResourceExtractor extractor,
        int minId, int maxId, int unitId, int optionTitlesId, int optionValuesId) {

            return new ResourcefulNumberRegionValueDescription(defaultValueId, typeId, extractor, minId, maxId, unitId, optionTitlesId, optionValuesId);
        }


    /**
     * The forward direction runs ConverterMultFloat's backward step with this amount, the reverse
     * of multFloat. vconv and iconv use it with 32767, and the record-count chain uses it with
     * 8128.
     */
    private static Converter multFloatRounded(float amount) {

        return new ConverterMultFloat(amount).reverse();
    }

    /**
     * Passes the Region object itself, so the factor is whatever that ConverterMultFloatRegion
     * takes from the Region when it converts, not a number fixed here.
     */
    private static Converter multFloatRegion(Region region) {

        return new ConverterMultFloatRegion(region);
    }
}
