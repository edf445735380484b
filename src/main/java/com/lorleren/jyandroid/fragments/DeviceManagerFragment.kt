/*
 * Lists the account's devices, which arrive as JSON strings in the navigation arguments, and
 * removes the chosen one through TclProtocolApi. Each string is parsed into a Device. The adapter
 * works on its own mutable copy and calls back with itself and the tapped device, so a row is
 * dropped only after the server reports success. An unsuccessful result shows the service-error
 * alert, and a thrown exception shows the network-error alert.
 */
package com.lorleren.jyandroid.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.cores.alert
import com.lorleren.jyandroid.databinding.DeviceItemBinding
import com.lorleren.jyandroid.databinding.FragmentDeviceManagerBinding
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Shown when an account has reached its device limit: lists the account's devices and removes
 * one, after which back returns to the sign-in screen to try again.
 */
class DeviceManagerFragment : Fragment() {
    private var _binding: FragmentDeviceManagerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated before initComponents reads it.
     */
    private lateinit var args: DeviceManagerFragmentArgs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeviceManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        args = DeviceManagerFragmentArgs.fromBundle(requireArguments())
        initComponents()
        actions()
    }

    private fun initComponents() {
        // Each device string is JSON text: {"deviceId", "model", "lastUsed"}.
        val devices = args.devices.map {
            // A string that is not valid JSON throws JSONException here. A missing deviceId also
            // throws, while a missing model or lastUsed becomes empty text.
            val json = JSONObject(it)
            Device(json.getString("deviceId"), json.optString("model"), json.optString("lastUsed"))
        }
        binding.deviceView.layoutManager = LinearLayoutManager(requireContext())
        // The copy is what remove edits, so the argument list itself is never changed.
        binding.deviceView.adapter = DeviceAdapter(devices.toMutableList()) { adapter, device ->
            removeDevice(adapter, device)
        }
    }

    private fun actions() {
        binding.headerNavBar.onBack {
            findNavController().navigateUp()
        }
    }

    private fun removeDevice(adapter: DeviceAdapter, device: Device) {
        // This is the fragment's scope, not the view's, so the call can finish after the view is
        // gone. context?.let then skips the alert once the fragment is detached.
        lifecycleScope.launch {
            try {
                val result = TclProtocolApi.retrofitService.removeDevice(args.accountId, device.deviceId)
                // Only a success result removes the row; any other result leaves the list
                // unchanged.
                if (result.success) {
                    adapter.remove(device)
                } else {
                    context?.let { alert(it, getString(R.string.x_service_exception)) }
                }
            } catch (e: Exception) {
                // Any exception thrown by the call or its parsing is reported as a network error.
                context?.let { alert(it, getString(R.string.x_network_exception)) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * As a data class, Device compares all three fields, which is what indexOf in remove matches
     * on.
     */
    private data class Device(val deviceId: String, val model: String, val lastUsed: String)

    /**
     * Rows from device_item: the model, when it was last used, and a delete button.
     */
    private class DeviceAdapter(
        private val devices: MutableList<Device>,
        private val onDelete: (DeviceAdapter, Device) -> Unit
    ) : RecyclerView.Adapter<DeviceAdapter.ViewHolder>() {

        class ViewHolder(val binding: DeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Removes the first device equal to the given one and animates only that row away. A
         * device that is already gone gives index -1, and nothing happens, as on a repeated
         * success.
         */
        fun remove(device: Device) {
            val position = devices.indexOf(device)
            if (position >= 0) {
                devices.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(DeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val device = devices[position]
            holder.binding.deviceText.text = device.model
            holder.binding.lastUsingText.text = device.lastUsed
            // The adapter passes itself, so removeDevice can drop the row from this same instance.
            holder.binding.deleteImage.setOnClickListener { onDelete(this, device) }
        }

        override fun getItemCount(): Int {
            return devices.size
        }
    }
}
