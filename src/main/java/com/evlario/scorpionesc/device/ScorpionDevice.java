/*
 * Narrows the device's batch transfers. A read skips the "apply_changes" region. A write first
 * sends a fixed list of 47 named regions looked up on the channel, then, once that batch reports
 * success, writes the device's own "apply_changes" region by itself. Both methods look regions up
 * through getRegions. An IOException from a lookup becomes a batch failure with count 0 and an
 * empty exception list, and the channel is then not called. The caller's listener hears of success
 * only after that final write.
 */
package com.evlario.scorpionesc.device;

import com.evlario.scorpionesc.channel.RegionAccessListener;
import com.evlario.scorpionesc.channel.RegionsBatchAccessListener;
import com.evlario.scorpionesc.channel.RegionsBatchException;
import com.evlario.scorpionesc.channel.ReliableRegionChannel;
import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.Region$RegionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

public class ScorpionDevice extends Device {

    public ScorpionDevice(ReliableRegionChannel channel, HashMap regions) {
        super(channel, regions);
    }

    /**
     * Looks each name up on the channel in list order, so the result has one entry per name,
     * duplicates included; the first lookup that throws aborts the whole call.
     */
    public final Collection<Region> getRegions(ArrayList<String> regions) throws IOException {
        Collection<Region> regionsCollection = new ArrayList<Region>();
        for (String regionName : regions) {
            regionsCollection.add(this.channel.getRegion(regionName));
        }
        return regionsCollection;
    }

    // Reads every region except "apply_changes"
    @Override
    public final void readRegions(final RegionsBatchAccessListener listener) {
        // Copies the map values so that the removals below leave the device's own map unchanged.
        Collection<Region> regions = new ArrayList(this.regions.values());
        try {
            Collection<Region> reliableRegions = getRegions(new ArrayList(Arrays.asList(new String[]{"apply_changes"})));
            for (Region region : reliableRegions) {
                // Removal matches by equals, which Region does not override, so a region is
                // dropped only if the channel returned the very object held in the map.
                regions.remove(region);
            }
            this.channel.readRegions(regions, listener);
        } catch (IOException e) {
            listener.onRegionsBatchFailed(new RegionsBatchException(e.getMessage(), 0, new ArrayList()));
        }
    }

    // Writes the settings regions, then writes "apply_changes" to commit them
    @Override
    public final void writeRegions(final RegionsBatchAccessListener listener) {
        try {
            final Collection<Region> regions = getRegions(new ArrayList(Arrays.asList(new String[]{
                "thrtl_zero_before_rvs_u8",
                "thrtl_stick_reverse_u8",
                "thrtl_fwd_max_val_fr16",
                "thrtl_rvs_max_val_fr16",
                "pwm_mode",
                "punch_start_rot_val_u8",
                "punch_rump_ppc_per_ms_1st_fr16",
                "punch_rump_ppc_per_ms_2nd_fr16",
                "punch_rump_sw_point_fr16",
                "punch_rump_rvs_ppc_per_ms_fr16",
                "mtr_check_mt_con_ms",
                "mtr_start_min_val",
                "mtr_angle_advance",
                "pwm_freq_lo_u16",
                "pwm_freq_hi_u16",
                "err_max_pwr_f16",
                "bat_ovf_ms",
                "bat_ovf_U_hi",
                "bat_ovf_U_lo",
                "bat_ovf_I_hi",
                "bat_ovf_TMTR_hi",
                "bat_ovf_TDEV_hi",
                "fun_ctl",
                "bat_cutoff_U_f",
                "bat_cutoff_spd_f16",
                "bat_cutoff_time_u16",
                "brakes_standstil_val_f16",
                "brakes_on_thrtl_loss_fr16",
                "brakes_freq_hi_u16",
                "brakes_freq_lo_u16",
                "brakes_zero_val_f16",
                "brakes_rvs_initial_brake_fr16",
                "brakes_rvs_val_f16",
                "boost_ctrl_by_thrtl_u8",
                "boost_start_10rpm_u16",
                "boost_end_10rpm_u16",
                "boost_timing_max_fr16",
                "boost_speed_u8",
                "boost_start_thr_fr16",
                "boost_thr_time_u16",
                "turbo_act_method_u8",
                "turbo_start_rpm_u16",
                "turbo_timing_fr16",
                "turbo_delay_ms_u16",
                "turbo_eng_tim_per_100_ms_fr16",
                "turbo_diseng_tim_per_100_ms_fr16",
                "description"
        })));

        // Captured for the callbacks; with the 47 names listed, final success is reported as 47 +
        // 1 = 48, counting the "apply_changes" write.
        final int size = regions.size();

        // Handles the single "apply_changes" write, turning its per-region callbacks into the
        // caller's batch callbacks.
        final RegionAccessListener regionListener = new RegionAccessListener() {
            public void onRegionRead(Region region) {
                listener.onRegionsRead(size + 1);
            }

            public void onRegionReadFailed(Region region, Exception e) {
                ArrayList<Region$RegionException> regionExceptions = new ArrayList<Region$RegionException>();
                regionExceptions.add(new Region$RegionException(region, e));
                // Wraps the one failed region and its cause, so the caller gets the same batch
                // exception type as for a failed settings batch.
                listener.onRegionsBatchFailed(new RegionsBatchException(size, regionExceptions));
            }
        };
        this.channel.writeRegions(regions, new RegionsBatchAccessListener() {
            @Override
            public void onRegionsBatchFailed(RegionsBatchException e) {
                // A failed settings batch is passed on unchanged, and "apply_changes" is not
                // written.
                listener.onRegionsBatchFailed(e);
            }

            @Override
            public void onRegionsRead(int size) {
                // Runs only after the settings batch succeeds; the region comes from the device's
                // own map, not from the channel lookup.
                channel.writeRegion(getRegion("apply_changes"), regionListener);
            }
        });
    }catch(IOException ex){
        listener.onRegionsBatchFailed(new RegionsBatchException(ex.getMessage(), 0, new ArrayList()));
        }
    }

}
