/*
 * Evaluates a PDF type 1 sampled function over a packed bit stream of samples. The constructor
 * reads Domain, BitsPerSample, Size, Encode, Range and Decode, and precomputes a bit stride for
 * each input. transform clips the input to Domain and maps it linearly onto Encode. It then clamps
 * the result to the sample grid, blends neighbouring samples, maps each output through Decode and
 * clips it to Range. Each sample is an unsigned integer scaled to 0..1 by the reciprocal of 2^bits
 * - 1.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;

public class SampledFunction implements ColorFunction {

  byte[] samples;
  int inputCount;
  int outputCount;
  int bitsPerSample;
  int[]  sizes;
  double[] encode;
  double[] domain;
  double[] range;
  double[] decode;
  int[] strides;
  /**
   * Reciprocal of the largest sample value for each bit count, so 8 bits gives 1/255. Index 0
   * holds 0, and sampleAt rejects counts outside 1 to 32.
   */
  private static double[] INV_MAX_SAMPLE = new double[33];
  static {
    INV_MAX_SAMPLE[0] = 0;
    for (int i=1; i < INV_MAX_SAMPLE.length; i++) {
      INV_MAX_SAMPLE[i] = 1d/(double) ((1L << i) -1);
    }
  }

  public SampledFunction(PdfDictionary dict, byte[] data) {
    this.samples = data;

    // input count
    PdfArray domain = (PdfArray) dict.get(PdfName.DOMAIN);
    this.inputCount = domain.getSize()/2;

    // bit per sample
    this.bitsPerSample = ((PdfInteger)dict.get(PdfName.BITSPERSAMPLE)).intValue();

    // sizes
    this.sizes = new int[this.inputCount];
    PdfArray sizes = (PdfArray) dict.get(PdfName.SIZE);
    for (int i = 0; i < inputCount; i++) {
      this.sizes[i] = ((PdfInteger)sizes.get(i)).intValue();
    }

    this.domain = new double[2*this.inputCount];
    for (int i = 0; i < this.domain.length; i++) {
      this.domain[i] = ((PdfNumber)domain.get(i)).doubleValue();
    }

    // encode
    this.encode = new double[2*this.inputCount];
    if (dict.hasKey(PdfName.ENCODE)) {
      PdfArray encode = (PdfArray) dict.get(PdfName.ENCODE);
      for (int i = 0; i < this.encode.length; i++) {
        this.encode[i] = ((PdfNumber)encode.get(i)).doubleValue();
      }
    } else {
      // set default values
      for (int i=0; i < this.inputCount; i++) {
        this.encode[i << 1] = 0;
        // Default Encode maps each input onto grid indexes 0 to Size-1; for Size 256 that is 0 and
        // 255.
        this.encode[(i << 1) + 1] = this.sizes[i] - 1;
      }
    }

    // range
    PdfArray range = (PdfArray) dict.get(PdfName.RANGE);
    this.range = new double[range.getSize()]; 
    // Output count is half the Range length.
    this.outputCount = range.getSize()/2;
    for (int i = 0; i < this.range.length; i++) {
      this.range[i] = ((PdfNumber)range.get(i)).doubleValue();
    }

    // decode.. or take range
    PdfArray decode = (PdfArray) dict.get(PdfName.DECODE);
    if (decode != null) {
      // these must have 2*ncomps components
      this.decode = new double[2*this.outputCount];

      for (int i = 0; i < this.decode.length; i++) {
        this.decode[i] = ((PdfNumber)decode.get(i)).doubleValue();
      }
    } else {
      // Without Decode, the Range array itself serves as the decode pairs.
      this.decode = this.range;
    }

    // build strides
    this.strides = new int[this.inputCount];
    if (this.inputCount > 0) {
      // Strides are in bits. The first input steps over one whole sample of all outputs, and each
      // later input steps over the full row of the one before. For example, 8 bits, 3 outputs and
      // sizes 4 and 5 give strides 24 and 96.
      this.strides[0] = this.bitsPerSample * this.outputCount;
    }
    for (int i = 1; i < this.inputCount; i++) {
      this.strides[i] = this.sizes[i-1] * this.strides[i-1];
    }
  }

  public double[] transform(double[] input) {
    return interpolate(input);
  }

  public double[] interpolate(double[] input) {
    input = ColorMath.clip(this.domain, input);
    double[] e = input;

    // now interpolate...
    // linear
    // - find the boundaries
    
    // interpolate
    e = ColorMath.interpolate(e, this.domain, this.encode);
    
    // boundaries
    for (int i = 0; i < inputCount; i++) {
      // Clamps each encoded value into the grid, 0 to Size-1.
      e[i] = Math.min(Math.max(e[i],0), this.sizes[i] - 1);
    }

    // now get integer values
    int[] e0 = new int[inputCount];
    double[] ef = new double[inputCount];
    for (int i = 0; i < inputCount; i++) {
      // The cast truncates, giving the lower grid index and the fraction toward the next one; 2.75
      // gives 2 and 0.75.
      e0[i] = (int) e[i];
      ef[i] = e[i] - e0[i];
    }
    // interpolate between the neighbouring samples
    double[] r = sampleCorners(e0, ef);

    // decode
    int j = 0;
    for (int i=0; i < outputCount; i++) {
      //final outputs
      r[i] = decode[j] + r[i]*(decode[j+1] - decode[j]);
      j+=2;
    }

    // and clip to range

    return ColorMath.clip(this.range, r);
  }

  /**
   * With one input, the result is a linear blend between the samples at e0 and e0+1. With two, it
   * is a bilinear blend of four corners. With three or more, a single blend runs from e0 to e0+1
   * in every dimension, weighted by the largest fraction. At the last grid point, sampleAt clamps
   * the upper index, so both reads return the same sample.
   */
  private final double[] sampleCorners(int[] e0, double[] ef) {
    double[] r = new double[this.outputCount];

    switch (this.inputCount) {
    case 1:
      // very simple case - one dimension
      double[] c1 = sampleAt(e0);
      // Increments the caller's array in place; interpolate does not use e0 after this call.
      e0[0] ++;
      double[] c2 = sampleAt(e0);
      for (int i=0; i < r.length; i++) {
        r[i] = c1[i] + ef[0] * (c2[i] - c1[i]);
      }
      break;
    case 2:
      int[] coords1 = new int[] {e0[0], e0[1]};
      double[] weights = new double[2];
      // Each corner is weighted by (1-f) or f per axis. Fractions 0.25 and 0.5 give 0.375 for
      // corner (0,0), 0.375 for (0,1), 0.125 for (1,0) and 0.125 for (1,1).
      for (int i=0; i < 2; i++) {
        coords1[0] = e0[0] + i;
        weights[0] = (i == 0) ?  (1d - ef[0]) : ef[0];
        for (int j = 0; j < 2; j++) {
          coords1[1] = e0[1] + j;
          double[] sample = sampleAt(coords1);
          weights[1] = (j == 0) ?  (1d - ef[1]) : ef[1];
          accumulate(r, sample, weights[0] * weights[1]);
        }
      }
      break;
    default:
      // more dimensions: interpolate along the diagonal only,
      // using the largest fraction
      int[] coords = new int[this.inputCount];
      double maxF = 0;
      for (int i = 0; i < this.inputCount; i++) {
        coords[i] = e0[i] + 1;
        maxF = Math.max(maxF, ef[i]);
      }
      double[] c121 = this.sampleAt(e0);
      double[] c122 = this.sampleAt(coords);
      for (int i=0; i < r.length; i++) {
        r[i] = c121[i] + maxF * (c122[i] - c121[i]);
      }
      break;
    }
    return r;
  }


  private final void accumulate(double[] r, double[] sample, double factor) {
    int ncomps = r.length;

    for (int i=0; i < ncomps; i++) {
      r[i] += sample[i]*factor;
    }
  }

  private final double[] sampleAt(int[] c) {
    double[] r = new double[this.outputCount];
    // Returns zeros when there are no samples or the bit count has no table entry.
    if (this.samples == null || this.bitsPerSample < 1 || this.bitsPerSample >= INV_MAX_SAMPLE.length) {
      return r;
    }
    // step 1, calculate position
    long offset = 0;
    int i;
    // calculate offset in bits
    for (i=0; i < this.inputCount; i++) {
      // Each index is clamped into 0..Size-1 before it is multiplied by its stride. With sizes 4
      // and 5, 8 bits and 3 outputs, index (2,1) starts at 2*24 + 1*96 = 144 bits, which is byte
      // 18.
      offset += (long) Math.max(0, Math.min(this.sizes[i]-1, c[i])) * (long) this.strides[i];
    }
    long end = offset + (long) this.outputCount * this.bitsPerSample;
    // Zeros are also returned when the sample would run past the data or past the int range that
    // readBits takes.
    if (offset < 0 || end > (long) this.samples.length * 8L || end > Integer.MAX_VALUE) {
      return r;
    }

    // Outputs are stored next to each other, so each one starts bitsPerSample bits after the
    // previous one.
    for (i=0; i < this.outputCount; i++) {
      r[i] = ColorMath.readBits(samples, (int) offset, this.bitsPerSample) * INV_MAX_SAMPLE[this.bitsPerSample];
      offset += this.bitsPerSample;
    }
    return r;
  }

  private final double[] decodeSample(double[] x) {
    // clip to domain
    double x0 = Math.min(Math.max(x[0],this.domain[0]),this.domain[1]);
    // convert to integer index
    // -> get encoded index
    x0 = this.encode[0] + (x0 - this.domain[0])*(this.encode[1] - this.encode[0])/(this.domain[1] - this.domain[0]);
    x0 = Math.min(Math.max(x0, 0), this.sizes[0] - 1);
    // - round to next int and get offset
    int offset = (int) (x0 + .5);
    // bytes per color
    offset = offset * this.outputCount * this.bitsPerSample/8;
    double[] r = new double[this.outputCount];
    for (int i = 0; i < this.outputCount; i++) {
      switch (this.bitsPerSample) {
      case 8:
        r[i] = (samples[offset++]&0xFF)/255d;
        break;
      case 24:
        r[i] = ((((samples[offset]&0xFF) * 0x10000) 
            + (((samples[offset+1]&0xFF) << 8) + (samples[offset+2] & 0xFF)))/(double) (0x1000000 -1));
        offset+=3;
        break;
      }
      // and range
      r[i] = this.range[(i << 1)]*(1d-r[i]) + this.range[(i << 1) +1]*r[i];
    }

    return r;
  }

  public int getType() {
    return 1;
  }



  /**
   * Number of grid points along the first input.
   */
  public int getFirstSize() {
    return this.sizes[0];
  }


  /**
   * Returns the internal array itself, so changes made by a caller affect later transforms.
   */
  public double[] getDomain() {
    return this.domain;
  }
}
